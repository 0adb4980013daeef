// Stand-in for the host's remote-protocol framework: protocol, wire, serializers and identities.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property

interface IWire {
  val connected: Property<Boolean>
  fun send(bytes: ByteArray)
}

interface IMarshallersProvider

class Serializers(val marshallersProvider: IMarshallersProvider)

enum class IdKind { Client, Server }

class Identities(val kind: IdKind)

interface IProtocol {
  val wire: IWire
}

class Protocol(
  val name: String,
  val serializers: Serializers,
  val identity: Identities,
  val scheduler: IScheduler,
  override val wire: IWire,
  val lifetime: Lifetime,
) : IProtocol {
  /** Whether the protocol's model is ready for use. */
  val readyProperty = Property(false)
}

/** A scheduler that runs the queued actions one by one on a thread of its own, until [lifetime] ends. */
fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdown() }
  return object : IScheduler {
    override fun queue(action: () -> Unit) {
      executor.execute(action)
    }
  }
}
