// Stand-in for the host framework: insets and dimensions, unscaled.
package com.intellij.util.ui

import java.awt.Dimension
import java.awt.Insets

class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)
  }
}

class JBDimension(width: Int, height: Int) : Dimension(width, height)
