/*
 * Keeps the client's single session model: a lifetime, the links the session was opened with, and
 * a state flow of the connection state. Collectors of that flow see each new state that
 * registerLink and updateConnectionState callers set.
 */
package com.jetbrains.thinclient.session.model

import com.jetbrains.rd.platform.codeWithMe.connection.state.ConnectingState
import com.jetbrains.rd.platform.codeWithMe.connection.state.ConnectionState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

class ThinClientConnectionModel {
  /**
   * The flow starts in ConnectingState. Like any StateFlow, it conflates values and does not emit
   * a value equal to the current one again.
   */
  val states = MutableStateFlow<ConnectionState>(ConnectingState)
}

class ThinClientModel {
  val connection = ThinClientConnectionModel()
}

/** The client's session: the links it was opened with and the state of its connection. */
class ThinClientSessionModel {
  val lifetime = LifetimeDefinition()
  val client = ThinClientModel()
  /**
   * Links are appended in the order they arrive, duplicates included. Reads can run during a write
   * without locking.
   */
  val links = CopyOnWriteArrayList<URI>()

  fun registerLink(link: URI) {
    links.add(link)
  }

  fun updateConnectionState(state: ConnectionState) {
    client.connection.states.value = state
  }

  /** Describes the session: its links and the state of its connection. */
  fun X(): String = "links $links, connection ${client.connection.states.value}"

}

object ThinClientSessionHolder {
  /**
   * There is one model per process, created when the holder is first used.
   */
  @JvmStatic val session = ThinClientSessionModel()
}
