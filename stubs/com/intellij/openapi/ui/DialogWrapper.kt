// Stand-in for the host framework: dialogs on a plain Swing dialog, with their exit codes.
package com.intellij.openapi.ui

import java.awt.Dimension
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JDialog

abstract class DialogWrapper {
  private val dialog: JDialog by lazy { JDialog() }

  var exitCode: Int = CANCEL_EXIT_CODE
    private set

  val window: Window get() = dialog
  val size: Dimension get() = dialog.size
  val preferredSize: Dimension get() = dialog.preferredSize

  fun setTitle(title: String?) {
    dialog.title = title
  }

  fun setModal(modal: Boolean) {
    dialog.isModal = modal
  }

  fun setResizable(resizable: Boolean) {
    dialog.isResizable = resizable
  }

  fun setSize(width: Int, height: Int) = dialog.setSize(width, height)

  fun pack() = dialog.pack()

  protected open fun createCenterPanel(): JComponent? = null

  /** Shows the dialog with its center panel; a modal dialog returns once it is closed. */
  open fun show() {
    createCenterPanel()?.let { dialog.contentPane.add(it) }
    dialog.isVisible = true
  }

  fun close(exitCode: Int) {
    this.exitCode = exitCode
    dialog.dispose()
  }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }
}
