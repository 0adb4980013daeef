// Stand-in for the host's remote-protocol framework: the tracker of the current client session.
package com.jetbrains.rd.platform.codeWithMe.session

import com.intellij.openapi.client.ClientAppSession

class ClientSessionTracker {
  @Volatile var currentSession: ClientAppSession? = null

  companion object {
    private val instance = ClientSessionTracker()
    fun getInstance(): ClientSessionTracker = instance
  }
}
