// Stand-in for the host's remote-protocol framework: the client wire over a transport, its bindings and registration.
package com.jetbrains.rd.platform.codeWithMe.wire.client

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.wire.ConnectionFailed
import com.jetbrains.rd.platform.codeWithMe.wire.Connected
import com.jetbrains.rd.platform.codeWithMe.wire.Initial
import com.jetbrains.rd.platform.codeWithMe.wire.RemoteWire
import com.jetbrains.rd.platform.codeWithMe.wire.ResultListener
import com.jetbrains.rd.platform.codeWithMe.wire.WireAuthHandler
import com.jetbrains.rd.platform.codeWithMe.wire.client.binding.ConnectionHandle
import com.jetbrains.rd.platform.codeWithMe.wire.transport.channel.TransportConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/** Reads what the host sends over the transport and hands each chunk to [handleMessage]. */
class RemoteWireImpl(
  lifetime: Lifetime,
  dispatcher: IScheduler,
  val clientTag: String,
  val clientId: ClientId,
  val transportInfo: TransportConnection,
  val debugEnabled: Boolean,
  private val handleMessage: (RemoteWireImpl, List<*>, ByteArray) -> Unit,
  val authHandler: WireAuthHandler,
  val connectionTimeMs: Long,
) : RemoteWire {
  override val scheduler: IScheduler = dispatcher
  override val state = Property<ResultListener>(Initial)
  override val connected = Property(false)
  override val hostCapabilities: Set<Int> = emptySet()
  override val hostCertificate: X509Certificate? = null

  init {
    val socket = transportInfo.connection
    lifetime.onTermination { socket.close() }
    thread(isDaemon = true, name = clientTag) {
      state.value = if (socket.isConnected) Connected else ConnectionFailed
      connected.value = socket.isConnected
      val buffer = ByteArray(8192)
      try {
        val input = socket.getInputStream()
        while (true) {
          val read = input.read(buffer)
          if (read < 0) break
          handleMessage(this, emptyList<Any>(), buffer.copyOf(read))
        }
      }
      catch (_: java.io.IOException) {
      }
      connected.value = false
      state.value = ConnectionFailed
    }
  }

  override fun send(bytes: ByteArray) {
    transportInfo.connection.getOutputStream().write(bytes)
  }
}

class ClientWireBinding(val wire: RemoteWire, val lifetime: LifetimeDefinition)

sealed class RegistrationResult
object Registered : RegistrationResult()
object ClientIdInUse : RegistrationResult()

/** Bindings of the client ids to their connections. */
class WireBinderRegistry {
  private val handles = ConcurrentHashMap<ClientId, ConnectionHandle>()
  private val transports = ConcurrentHashMap<ClientId, TransportConnection>()
  val connectedHandles: MutableSet<ConnectionHandle> = ConcurrentHashMap.newKeySet()

  fun register(clientId: ClientId, handle: ConnectionHandle) {
    handles[clientId] = handle
  }

  fun onConnected(handle: ConnectionHandle) {
    connectedHandles.add(handle)
  }

  fun onDisconnected(handle: ConnectionHandle) {
    connectedHandles.remove(handle)
  }

  internal fun bindTransport(clientId: ClientId, transport: TransportConnection): Boolean {
    val previous = transports[clientId]
    if (previous != null && previous !== transport && !previous.connection.isClosed) return false
    transports[clientId] = transport
    return true
  }
}

object TransportRegistrar {
  /** Binds the transport to the client id; null when the transport is already closed. */
  fun register(clientId: ClientId, registry: WireBinderRegistry, transport: TransportConnection): RegistrationResult? = when {
    transport.connection.isClosed -> null
    registry.bindTransport(clientId, transport) -> Registered
    else -> ClientIdInUse
  }
}
