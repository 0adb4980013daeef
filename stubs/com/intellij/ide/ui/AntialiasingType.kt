// Stand-in for the host framework: the text antialiasing of the UI and of the editor.
package com.intellij.ide.ui

import java.awt.RenderingHints

object AntialiasingType {
  /**
   * Fixed at ON here, while the platform reads it from the antialiasing settings.
   */
  @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
}
