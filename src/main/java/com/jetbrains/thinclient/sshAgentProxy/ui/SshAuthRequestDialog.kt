/*
 * Shows a three-button prompt that asks whether a host process may use the SSH agent, and maps the
 * answer to a dialog exit code. The chosen access type is kept locally; the shared state changes
 * only when applyChangesToState is called after show.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import javax.swing.JOptionPane

/** Asks the user whether the host's process may use the SSH agent: for this request, for the session, or not. */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val state: AuthDialogState,
  private val requesterProcess: SshRequesterProcessInfo,
) {
  /**
   * This starts from the previously stored choice, so calling applyChangesToState before show
   * writes back the same value.
   */
  private var accessType = state.accessType

  fun show(): Int {
    val options = arrayOf(
      PlatformFrontendSplitBundle.message("ssh.agent.auth.allow.request"),
      PlatformFrontendSplitBundle.message("ssh.agent.auth.allow.session"),
      PlatformFrontendSplitBundle.message("ssh.agent.auth.deny"),
    )
    val choice = JOptionPane.showOptionDialog(
      null,
      PlatformFrontendSplitBundle.message("ssh.agent.auth.request", requesterProcess.command, requesterProcess.pid),
      PlatformFrontendSplitBundle.message("ssh.agent.auth.title"),
      JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0],
    )
    // The buttons are indexed 0 for this request, 1 for the session and 2 for deny. Only choice 1
    // selects AllowForSession; deny and a closed window, which gives -1, both fall back to
    // AllowForThisRequest.
    accessType = if (choice == 1) ProvideAccessType.AllowForSession else ProvideAccessType.AllowForThisRequest
    // Only the two allow buttons give OK. Deny and closing the window give CANCEL.
    return if (choice == 0 || choice == 1) DialogWrapper.OK_EXIT_CODE else DialogWrapper.CANCEL_EXIT_CODE
  }

  /**
   * Only the access type is written back; the state's connection parameters stay as they were.
   */
  fun applyChangesToState() {
    state.accessType = accessType
  }
}
