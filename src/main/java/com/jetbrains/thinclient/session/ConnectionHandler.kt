/*
 * Turns each link published on a state flow into a guest connection and passes each connection
 * made to a callback. It also gives the client's host name.
 */
package com.jetbrains.thinclient.session

import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.connect.ConnectionEstablished
import com.jetbrains.thinclient.session.connect.ConnectionParameters
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import java.net.InetAddress

/** A connection made over the protocol: the link it was made with and its ping tracker. */
class ProtocolConnectionData(val connectionInfo: ConnectionInfo, val protocolPingTracker: ProtocolPingTracker)

object ConnectionHandler {
  /** Connects the guest to the host of each link of [connectionInfoFlow], a new link replacing the one before, and reports each connection made. */
  suspend fun handleGuest(connectionInfoFlow: StateFlow<ConnectionInfo>, onConnected: ProtocolConnectionData.() -> Unit) {
    // collectLatest cancels the attempt that is still running for the previous link as soon as a
    // new link arrives.
    connectionInfoFlow.collectLatest { connectionInfo ->
      val result = ThinClientConnector.connect(ConnectionParameters(LocalUserSettings.userName, connectionInfo.uri))
      // Any other result is dropped without a report, and the flow waits for the next link.
      if (result is ConnectionEstablished) {
        // The established result is finished first, so onConnected runs only after proceed has
        // returned.
        result.proceed()
        ProtocolConnectionData(connectionInfo, result.connection.pingTracker).onConnected()
      }
    }
  }
}

object ClientIdentity {
  /** The client's host name. */
  fun clientId(): String = InetAddress.getLocalHost().hostName
}
