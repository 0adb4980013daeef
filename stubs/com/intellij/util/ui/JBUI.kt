// Stand-in for the host framework: scaled borders, insets and values of the current theme, read from UIManager (scale 1).
package com.intellij.util.ui

import java.awt.Color
import java.awt.Insets
import javax.swing.UIManager
import javax.swing.border.Border
import javax.swing.border.CompoundBorder
import javax.swing.border.EmptyBorder
import javax.swing.border.MatteBorder

class JBValue(val float: Float) {
  fun get(): Int = float.toInt()
}

object JBUI {
  @JvmStatic fun scale(value: Int): Int = value

  @JvmStatic fun insets(topBottom: Int, leftRight: Int): JBInsets = JBInsets(topBottom, leftRight, topBottom, leftRight)

  @JvmStatic fun emptyInsets(): JBInsets = JBInsets.emptyInsets()
  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)
  @JvmStatic fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)
  @JvmStatic fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)

  object Borders {
    @JvmStatic fun empty(): Border = EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(offsets: Int): Border = EmptyBorder(offsets, offsets, offsets, offsets)
    @JvmStatic fun customLine(color: Color): Border = MatteBorder(1, 1, 1, 1, color)
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = EmptyBorder(top, left, bottom, right)
    @JvmStatic fun empty(vertical: Int, horizontal: Int): Border = EmptyBorder(vertical, horizontal, vertical, horizontal)
    @JvmStatic fun emptyTop(top: Int): Border = EmptyBorder(top, 0, 0, 0)
    @JvmStatic fun emptyRight(right: Int): Border = EmptyBorder(0, 0, 0, right)
    @JvmStatic fun empty(insets: Insets): Border = EmptyBorder(insets)
    @JvmStatic fun compound(outside: Border?, inside: Border?): Border = CompoundBorder(outside, inside)
    @JvmStatic fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border = MatteBorder(top, left, bottom, right, color)
  }

  object CurrentTheme {
    object Popup {
      object Selection {
        @JvmField val ARC = JBValue(UIManager.getInt("Popup.Selection.arc").toFloat())
        @JvmField val LEFT_RIGHT_INSET = JBValue(UIManager.getInt("Popup.Selection.leftRightInset").toFloat())
      }
    }

    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): Color = UIManager.getColor("Separator.foreground") ?: Color.GRAY
    }

    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): Insets = UIManager.getInsets("MainToolbar.Dropdown.borderInsets") ?: Insets(0, 0, 0, 0)
      }

      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(UIManager.getInt("MainToolbar.Button.hoverArc").toFloat())
      }
    }
  }
}
