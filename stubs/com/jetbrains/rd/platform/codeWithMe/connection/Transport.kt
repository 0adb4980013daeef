// Stand-in for the host's remote-protocol framework: the client's transport and the host connections attached to it.
package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.reactive.Property
import java.net.Socket

sealed class TransportState

object InitialTransportState : TransportState()

class HostAttachedState(val host: HostConnection) : TransportState()

object ActiveTransportState : TransportState()

/** A connection to a host over [channel]. */
class HostConnection(val name: String, val channel: Socket)

class TransportInfo(val name: String, val presentableName: String, val clientId: ClientId) {
  val state = Property<TransportState>(InitialTransportState)

  fun attachHost(host: HostConnection) {
    state.value = HostAttachedState(host)
  }

  fun activate() {
    state.value = ActiveTransportState
  }
}
