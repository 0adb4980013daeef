// Stand-in for the host framework: message dialogs; with no one to answer, the shown dialog returns its default button.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.Component

object MessageDialogBuilder {
  class Message(private val title: String, private val message: String) {
    private var buttons: List<String> = emptyList()
    private var defaultButton: String? = null

    fun buttons(vararg buttons: String) = apply { this.buttons = buttons.toList() }

    fun defaultButton(button: String) = apply { defaultButton = button }

    fun show(project: Project?, parent: Component?): String? {
      System.err.println("message dialog: $title: $message $buttons")
      return defaultButton
    }
  }
}
