// Stand-in for the host framework: a link that performs an action when clicked.
package com.intellij.ui.components

import java.awt.event.ActionListener
import javax.swing.JButton

open class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    addActionListener(listener)
  }
}
