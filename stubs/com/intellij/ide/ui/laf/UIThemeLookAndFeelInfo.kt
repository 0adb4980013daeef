// Stand-in for the host framework: a UI theme.
package com.intellij.ide.ui.laf

interface UIThemeLookAndFeelInfo {
  val isDark: Boolean
}
