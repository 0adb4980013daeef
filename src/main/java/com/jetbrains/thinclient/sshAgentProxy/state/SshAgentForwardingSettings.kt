/*
 * Holds the SSH agent forwarding settings as an application service: the forwarding switch, the
 * user's last dialog choice and the parameters approved for the session. Changing the switch
 * notifies subscribers of the listener topic.
 */
package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** What the user chose in the last authorization dialog. */
class AuthDialogState(
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
  var connectionParams: ConnectionParams = ConnectionParams(),
)

/** The SSH agent forwarding settings; a change of [forwardingEnabled] is published to its listeners. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      field = value
      // Every assignment publishes synchronously on the application bus, even when the value does
      // not change, and subscribers run before the setter returns.
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).changed(value)
    }

  /**
   * This is null until a dialog choice has been stored.
   */
  var lastDialogAuthState: AuthDialogState? = null

  /** The connection parameters the user allowed for the whole session. */
  var currentSessionParams: ConnectionParams? = null

  companion object {
    /**
     * Resolves the application-level service, so every caller gets the same settings.
     */
    @JvmStatic fun getInstance(): SshAgentForwardingSettings = application.service()
  }
}
