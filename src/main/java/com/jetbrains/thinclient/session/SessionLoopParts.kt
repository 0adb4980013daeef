/*
 * Holds the pieces of one session's connection attempt: its settings, reconnect policy and link.
 * SessionClient runs the connector for a link and turns only an established connection into a
 * ConnectedSession; any other result becomes an exception.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.session.connect.ConnectionEstablished
import com.jetbrains.thinclient.session.connect.ConnectionParameters
import com.jetbrains.thinclient.session.errors.ConnectionFailedException
import java.net.URI

/** Who connects: the same context as the connector's. */
typealias SessionContext = ClientContext

class SessionSettings(val sessionId: String)

/** How often a failed connection is tried again: [maxAttempts] times, or without limit where it is not positive. */
class ReconnectPolicy(private val maxAttempts: Int) {
  fun maxAttempts(): Int = maxAttempts

  /**
   * A maxAttempts of 0 or -1 means there is no limit; 5 means five attempts.
   */
  fun isUnlimited(): Boolean = maxAttempts <= 0
}

/** The link a session connects with, and how it reconnects. */
class SessionConnection(val uri: URI, private val policy: ReconnectPolicy) {
  fun reconnectPolicy(): ReconnectPolicy = policy

  fun displayName(): String = uri.toString()
}

/** A session connected for [lifetime]. */
class ConnectedSession(val lifetime: Lifetime, val settings: SessionSettings, val connection: ClientConnection)

/** One connection attempt of a session, for [lifetime], as the user of [context]. */
class SessionClient(
  private val lifetime: Lifetime,
  private val context: SessionContext,
  private val settings: SessionSettings,
  private val messageSink: MessageSink?,
) {
  /**
   * Every result other than ConnectionEstablished, including a restored or deferred connection, is
   * thrown as ConnectionFailedException, with the result's toString in the message.
   */
  suspend fun connect(connection: SessionConnection): ConnectedSession {
    val result = ThinClientConnector.connect(ConnectionParameters(context.userName, connection.uri))
    if (result !is ConnectionEstablished) throw ConnectionFailedException("not connected to ${connection.displayName()}: $result")
    // The start is finished before the session is handed back.
    result.proceed()
    return ConnectedSession(lifetime, settings, result.connection)
  }

  companion object {
    private val logger = Logger.getInstance(SessionClient::class.java)

    fun logger(): Logger = logger
  }
}
