// Stand-in for the host framework: UI helpers.
package com.intellij.util.ui

import java.awt.Component
import java.awt.Cursor
import java.awt.Font
import javax.swing.SwingUtilities

object UIUtil {
  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  @JvmStatic fun setCursor(component: Component, cursor: Cursor?) {
    component.cursor = cursor
  }

  /** The font itself: the stand-in has no fallback fonts of its own. */
  @JvmStatic fun getFontWithFallback(font: Font): Font = font

  /** The stand-in has no dark theme. */
  @JvmStatic fun isUnderDarcula(): Boolean = false

  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }
}
