// Stand-in for the host framework: whether a screen reader is in use.
package com.intellij.util.ui.accessibility

object ScreenReader {
  private var active = false

  /**
   * Always false here, unlike the host framework's, which follows the platform's screen reader.
   */
  @JvmStatic fun isActive(): Boolean = active
}
