// Stand-in for the host's remote-protocol framework: signals, firing values to the handlers advised with them.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class Signal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  fun fire(value: T) = handlers.forEach { it(value) }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }
}
