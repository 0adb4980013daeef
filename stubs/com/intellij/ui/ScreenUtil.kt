// Stand-in for the host framework: screen helpers.
package com.intellij.ui

import java.awt.GraphicsEnvironment
import java.awt.Rectangle

object ScreenUtil {
  /** Moves and shrinks [bounds] to lie within the usable screen area. */
  @JvmStatic fun fitToScreen(bounds: Rectangle) {
    // Uses the main screen only; the host fits into the screen the bounds are on.
    val screen = GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds
    bounds.width = minOf(bounds.width, screen.width)
    bounds.height = minOf(bounds.height, screen.height)
    bounds.x = bounds.x.coerceIn(screen.x, screen.x + screen.width - bounds.width)
    bounds.y = bounds.y.coerceIn(screen.y, screen.y + screen.height - bounds.height)
  }
}
