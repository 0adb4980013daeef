// Stand-in for the host framework: the look-and-feel manager, keeping the current theme.
package com.intellij.ide.ui

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo

class LafManager {
  var currentUIThemeLookAndFeel: UIThemeLookAndFeelInfo? = null

  companion object {
    private val instance = LafManager()

    @JvmStatic fun getInstance(): LafManager = instance
  }
}
