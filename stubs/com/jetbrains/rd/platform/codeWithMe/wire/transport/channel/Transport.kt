// Stand-in for the host's remote-protocol framework: the transport, a plain TCP socket to the configured host.
package com.jetbrains.rd.platform.codeWithMe.wire.transport.channel

import com.jetbrains.rd.platform.codeWithMe.common.HostConfiguration
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

class TransportConnection(val name: String, val connection: Socket)

class TransportFactory(private val lifetime: Lifetime) {
  private var configuration: HostConfiguration? = null

  fun configure(configuration: HostConfiguration) {
    this.configuration = configuration
  }

  suspend fun connect(connectionLifetime: Lifetime): TransportConnection = withContext(Dispatchers.IO) {
    val config = configuration ?: error("transport is not configured")
    val socket = Socket()
    connectionLifetime.onTermination { socket.close() }
    socket.connect(InetSocketAddress(config.host, config.port), config.connectionTimeMs.toInt())
    TransportConnection("tcp://${config.host}:${config.port}", socket)
  }
}
