/*
 * Puts the unattended host's label into the toolbar. The action does nothing when performed and
 * instead supplies a HostLabelDropdown built from its presentation and place. STATUS_KEY names the
 * presentation client property under which a StatusLabelUpdate is published for that dropdown to
 * show.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.util.Key
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import javax.swing.JComponent

/** The label of the unattended host in the toolbar, shown as a [HostLabelDropdown]. */
class UnattendedHostMenuLabelAction : AnAction(), CustomComponentAction {
  // a label: performing it does nothing of its own
  override fun actionPerformed(e: AnActionEvent) {}

  /**
   * Each call makes a new dropdown bound to this action and the given presentation.
   */
  override fun createCustomComponent(presentation: Presentation, place: String): JComponent =
    HostLabelDropdown(this, place, presentation)

  companion object {
    @JvmField val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
