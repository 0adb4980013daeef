// Stand-in for the host framework: scaled borders, insets and values of the current theme, read from UIManager.
package com.intellij.util.ui

import java.awt.Insets
import javax.swing.UIManager
import javax.swing.border.Border
import javax.swing.border.EmptyBorder

class JBValue(val float: Float) {
  fun get(): Int = float.toInt()
}

object JBUI {
  /** The stand-in draws at scale 1. */
  @JvmStatic fun scale(value: Int): Int = value

  @JvmStatic fun insets(topBottom: Int, leftRight: Int): JBInsets = JBInsets(topBottom, leftRight, topBottom, leftRight)

  object Borders {
    @JvmStatic fun empty(): Border = EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(topAndBottom: Int, leftAndRight: Int): Border = EmptyBorder(topAndBottom, leftAndRight, topAndBottom, leftAndRight)
    @JvmStatic fun empty(insets: Insets): Border = EmptyBorder(insets)
    @JvmStatic fun emptyTop(top: Int): Border = EmptyBorder(top, 0, 0, 0)
    @JvmStatic fun emptyRight(right: Int): Border = EmptyBorder(0, 0, 0, right)
  }

  object CurrentTheme {
    object Popup {
      object Selection {
        @JvmField val ARC = JBValue(UIManager.getInt("Popup.Selection.arc").toFloat())
        @JvmField val LEFT_RIGHT_INSET = JBValue(UIManager.getInt("Popup.Selection.leftRightInset").toFloat())
      }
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
