/*
 * Declares the message bus topic on which changes of the forwarding switch are published.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

/** Told when the user turns SSH agent forwarding on or off. */
interface SshAgentForwardingSettingsListener {
  fun changed(isSshAgentForwardingEnabled: Boolean)

  companion object {
    // The topic is a single shared instance, so publishers and subscribers meet on the same
    // object.
    @JvmField val TOPIC = Topic("SSH agent forwarding settings", SshAgentForwardingSettingsListener::class.java)
  }
}
