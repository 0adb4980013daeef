// Stand-in for the host's remote-protocol client: protocol dispatcher and protocol extension points.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

/** Runs the queued protocol actions one at a time until its lifetime ends. */
class RdDispatcher(lifetime: Lifetime) : IScheduler {
  private val executor = Executors.newSingleThreadExecutor { Thread(it, "RdDispatcher").apply { isDaemon = true } }

  init {
    lifetime.onTermination { executor.shutdown() }
  }

  override fun queue(action: () -> Unit) {
    executor.execute(action)
  }
}

interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<RdStartUpSerializerRegistrar>("com.intellij.rdStartUpSerializerRegistrar")
  }
}

interface FrontendProtocolInitializer {
  fun initialize(protocol: Protocol)

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<FrontendProtocolInitializer>("com.intellij.frontendProtocolInitializer")
  }
}
