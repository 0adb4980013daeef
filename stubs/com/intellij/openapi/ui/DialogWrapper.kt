// Stand-in for the host framework: dialogs and their exit codes; the dialog lays out its panels in a root pane and is
// only logged to stderr when shown.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.Container
import java.awt.Dimension
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JRootPane
import javax.swing.border.Border
import javax.swing.border.EmptyBorder

/**
 * canBeParent is ignored, and window is a new JDialog that holds none of these panes, unlike the
 * platform's dialog window.
 */
abstract class DialogWrapper(canBeParent: Boolean = true) {
  private val rootPane = JRootPane()
  private var title: String? = null
  private var size = Dimension()
  var isModal: Boolean = true
  var isResizable: Boolean = true
  /** The window, opened only when asked for. */
  val window: Window by lazy { JDialog() }
  var exitCode: Int = CANCEL_EXIT_CODE
    private set

  protected open fun init() {
    createCenterPanel()?.let { rootPane.contentPane.add(it, BorderLayout.CENTER) }
    createSouthPanel()?.let { rootPane.contentPane.add(it, BorderLayout.SOUTH) }
  }

  protected open fun createCenterPanel(): JComponent? = null

  protected open fun createSouthPanel(): JComponent? = null

  protected fun createDefaultBorder(): Border = EmptyBorder(8, 12, 8, 12)

  open fun show() {
    System.err.println("dialog shown: $title")
  }

  open fun doCancelAction() = close(CANCEL_EXIT_CODE)

  fun close(exitCode: Int) {
    this.exitCode = exitCode
  }

  fun getContentPane(): Container = rootPane.contentPane

  fun getRootPane(): JRootPane = rootPane

  fun setTitle(title: String?) {
    this.title = title
  }

  fun pack() {
    size = rootPane.preferredSize
  }

  fun getSize(): Dimension = Dimension(size)

  fun getPreferredSize(): Dimension = rootPane.preferredSize

  fun setSize(width: Int, height: Int) {
    size = Dimension(width, height)
  }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }
}
