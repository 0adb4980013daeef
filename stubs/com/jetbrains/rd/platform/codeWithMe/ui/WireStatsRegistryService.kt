// Stand-in for the host's remote-protocol framework: registry of the wires whose traffic is shown.
package com.jetbrains.rd.platform.codeWithMe.ui

import com.jetbrains.rd.platform.codeWithMe.wire.RemoteWire
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class WireStatsRegistryService {
  val wires = CopyOnWriteArrayList<RemoteWire>()

  fun registerWire(lifetime: Lifetime, wire: RemoteWire) {
    wires.add(wire)
    lifetime.onTermination { wires.remove(wire) }
  }

  companion object {
    private val instance = WireStatsRegistryService()
    @JvmStatic fun getInstance(): WireStatsRegistryService = instance
  }
}
