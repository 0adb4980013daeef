// Stand-in for the host framework: UI helpers.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Component
import java.awt.Cursor
import java.awt.Font
import javax.swing.SwingUtilities
import javax.swing.UIManager

object UIUtil {
  /**
   * The focused argument is ignored here, unlike the host framework's UIUtil, which gives an
   * unfocused list a different selection colour.
   */
  @JvmStatic fun getListForeground(selected: Boolean, focused: Boolean): Color =
    UIManager.getColor(if (selected) "List.selectionForeground" else "List.foreground") ?: Color.BLACK

  @JvmStatic fun getListBackground(selected: Boolean, focused: Boolean): Color =
    UIManager.getColor(if (selected) "List.selectionBackground" else "List.background") ?: Color.WHITE

  @JvmStatic fun getListBackground(): Color = getListBackground(false, false)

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
