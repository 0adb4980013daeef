// Stand-in for the host framework: scaled borders, insets and values of the current theme, read from UIManager.
package com.intellij.util.ui

import java.awt.Insets
import javax.swing.UIManager
import javax.swing.border.Border
import javax.swing.border.EmptyBorder

class JBValue(val float: Float)

object JBUI {
  object Borders {
    @JvmStatic fun empty(): Border = EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun emptyTop(top: Int): Border = EmptyBorder(top, 0, 0, 0)
  }

  object CurrentTheme {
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
