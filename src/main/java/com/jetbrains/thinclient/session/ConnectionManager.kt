/*
 * Connects to a host by trying its registered endpoints in order until one transport connects. The
 * list may grow while an attempt runs, because iteration works on a snapshot of the list.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.common.HostConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.HostConnection
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.TransportFactory
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.guest.ConnectionRequest
import com.jetbrains.thinclient.guest.ConnectionResponse
import com.jetbrains.thinclient.guest.GuestConnection
import com.jetbrains.thinclient.session.errors.ConnectionFailedException
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/** Connects to the endpoints of a host in turn, for [lifetime], until one answers. */
class ConnectionManager(private val lifetime: Lifetime) {
  private val endpoints = CopyOnWriteArrayList<HostConnectionInfo>()

  fun addEndpoints(endpoints: List<HostConnectionInfo>) {
    this.endpoints.addAll(endpoints)
  }

  /**
   * A new TransportFactory is built for each endpoint on the manager's lifetime, while the
   * connection itself runs for connectionLifetime. Only an IOException moves on to the next
   * endpoint, and any other exception ends the loop. With no endpoints, or when all of them fail,
   * ConnectionFailedException is thrown with the last failure's message, or "null" when nothing
   * was tried.
   */
  suspend fun awaitHostConnection(connectionLifetime: Lifetime): HostConnection {
    var failure: IOException? = null
    for (endpoint in endpoints) {
      val factory = TransportFactory(lifetime)
      factory.configure(endpoint.configuration)
      try {
        val transport = factory.connect(connectionLifetime)
        return HostConnection(transport.name, transport.connection)
      }
      catch (e: IOException) {
        failure = e
      }
    }
    throw ConnectionFailedException("no endpoint of the host answered: ${failure?.message}")
  }

  companion object {
    /** The link of [request] is joined as a guest of its host. */
    suspend fun connect(request: ConnectionRequest): ConnectionResponse = GuestConnection(request.userName, request.uri)
  }
}
