// Stand-in for the host's remote-protocol client: listener of client session creation.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    @JvmField val TOPIC = Topic("client sessions", ClientSessionListener::class.java)
  }
}
