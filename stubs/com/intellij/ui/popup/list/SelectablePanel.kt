// Stand-in for the host framework: a list cell panel with its selection color, arc and insets.
package com.intellij.ui.popup.list

import java.awt.BorderLayout
import java.awt.Color
import java.awt.Insets
import javax.swing.JComponent
import javax.swing.JPanel

class SelectablePanel : JPanel(BorderLayout()) {
  /**
   * Stored only; nothing paints the selection, unlike the host.
   */
  var selectionColor: Color? = null
  var selectionArc: Int = 0
  var selectionInsets: Insets? = null

  companion object {
    @JvmStatic fun wrap(component: JComponent): SelectablePanel = SelectablePanel().apply { add(component, BorderLayout.CENTER) }
  }
}
