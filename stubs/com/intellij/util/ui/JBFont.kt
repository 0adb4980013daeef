// Stand-in for the host framework: fonts of the UI, derived from the look and feel's label font.
package com.intellij.util.ui

import java.awt.Font
import javax.swing.UIManager

class JBFont private constructor(font: Font) : Font(font) {
  fun biggerOn(size: Float): JBFont = JBFont(deriveFont(size2D + size))

  fun asBold(): JBFont = JBFont(deriveFont(BOLD))

  companion object {
    @JvmStatic fun regular(): JBFont = JBFont(UIManager.getFont("Label.font") ?: Font(DIALOG, PLAIN, 13))

    @JvmStatic fun medium(): JBFont = regular()

    @JvmStatic fun h1(): JBFont = JBFont(regular().deriveFont(BOLD, regular().size2D + 9))
  }
}
