// Stand-in for the host framework: theme colors, read from UIManager.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

open class JBColor(rgb: Int) : Color(rgb) {
  /** The stand-in has no dark theme: the regular color is used. */
  constructor(regular: Int, dark: Int) : this(regular)
  constructor(regular: Color, dark: Color) : this(regular.rgb)

  companion object {
    @JvmField val PanelBackground: Color = namedColor("Panel.background", Color(0xF2F2F2))

    @JvmField val PINK: JBColor = JBColor(Color.PINK.rgb)

    // Read once; the host's named color looks UIManager up on each use.
    @JvmStatic fun namedColor(propertyName: String, defaultColor: Color): JBColor =
      JBColor((UIManager.getColor(propertyName) ?: defaultColor).rgb)

    @JvmStatic fun foreground(): Color = namedColor("Label.foreground", Color.BLACK)

    @JvmStatic fun background(): Color = namedColor("Panel.background", Color.WHITE)

    @JvmField val gray: Color = Color.GRAY
  }
}
