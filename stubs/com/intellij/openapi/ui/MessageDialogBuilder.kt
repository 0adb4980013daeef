// Stand-in for the host framework: a message with buttons, asked through a Swing option dialog.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.Component
import javax.swing.JOptionPane

abstract class MessageDialogBuilder {
  class Message(private val title: String, private val message: String) {
    private var buttons: Array<out String> = arrayOf("OK")

    fun buttons(vararg buttons: String): Message {
      this.buttons = buttons
      return this
    }

    /** The text of the chosen button, or null when the dialog was closed without one. */
    fun show(project: Project?, parentComponent: Component?): String? {
      val choice = JOptionPane.showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION,
                                                JOptionPane.QUESTION_MESSAGE, null, buttons, buttons.last())
      return buttons.getOrNull(choice)
    }
  }
}
