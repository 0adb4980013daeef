/*
 * Holds the connection link, with the session ticket, the shortened ticket and the project name
 * taken from it, and resolves the link into the host endpoints to connect to. It also holds the
 * process-wide client objects: the configuration key, the current client context and one registry
 * of wire binders. ClientConnection gathers one live connection and derives its transport info and
 * session settings from the session name when it is built.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.util.Key
import com.jetbrains.rd.platform.codeWithMe.common.HostConfiguration
import com.jetbrains.rd.platform.codeWithMe.common.HostConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.wire.Initial
import com.jetbrains.rd.platform.codeWithMe.wire.ResultListener
import com.jetbrains.rd.platform.codeWithMe.wire.RemoteWire
import com.jetbrains.rd.platform.codeWithMe.wire.client.WireBinderRegistry
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.thinclient.session.handshake.HostCapabilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import java.net.URI
import java.security.cert.X509Certificate

/** The link the client connects with. */
data class ConnectionInfo(val uri: URI) {
  /** The session ticket of a join link: the last segment of its path. */
  fun ticket(): String = uri.path.substringAfterLast('/')

  /** The ticket shortened for statistics: its first eight characters. */
  fun compactTicket(): String = ticket().take(8)

  /** The name of the project the link opens: its query, where it has one. */
  fun projectName(): String? = uri.query
}

/** Who connects: the local user's name. */
class ClientContext(val userName: String)

/** Receives the bytes the host sends over the wire. */
fun interface MessageSink {
  fun accept(bytes: ByteArray)
}

object ClientConfig {
  /**
   * The key is created once, so every lookup uses the same instance.
   */
  private val configurationKey = Key.create<HostConfiguration>("thin client host configuration")

  /** The context of the current connection, set when it is made. */
  @Volatile var context: ClientContext? = null

  @JvmStatic fun configurationKey(): Key<HostConfiguration> = configurationKey
}

/** The endpoints a host can be reached at. */
class ConnectionEndpoints(val endpoints: List<HostConnectionInfo>)

object ConnectionFactory {
  /** The endpoints of the link's host. */
  fun connect(lifetime: Lifetime, connectionInfo: ConnectionInfo, context: ClientContext): ConnectionEndpoints =
    ConnectionEndpoints(listOf(resolveConnectionInfo(lifetime, connectionInfo, context)))


  /** The host and port to connect to are those of the link; without a port, the default one of its scheme. */
  fun resolveConnectionInfo(lifetime: Lifetime, connectionInfo: ConnectionInfo, context: ClientContext): HostConnectionInfo =
    HostConnectionInfo(HostConfiguration(connectionInfo.uri.host,
      connectionInfo.uri.port.takeIf { it != -1 } ?: runCatching { connectionInfo.uri.toURL().defaultPort }.getOrDefault(-1)))
}

object ConnectionRegistry {
  class ConnectionService {
    val binderRegistry = WireBinderRegistry()
  }

  /**
   * There is a single service per process, created when ConnectionRegistry is first used.
   */
  private val service = ConnectionService()

  @JvmStatic fun connectionService(): ConnectionService = service
}

/** The wire states after the initial one. */
class StateFilterFlow(states: Flow<ResultListener>) : Flow<ResultListener> by states.filter({ it != Initial })

class ProtocolSession(val lifetime: Lifetime, val appSession: ClientAppSession, val protocol: Protocol, val name: String)

class ClientConnection(
  val lifetime: Lifetime,
  val protocol: Protocol,
  val session: ProtocolSession,
  val configuration: HostConfiguration,
  val certificate: X509Certificate?,
  val connectionInfo: HostCapabilities,
  val wire: RemoteWire,
  val pingTracker: ProtocolPingTracker,
) {
  /** The transport to the host, named after the protocol session. */
  val transport = TransportInfo(session.name, configuration.host, session.appSession.clientId)
  val settings = SessionSettings(session.name)
}
