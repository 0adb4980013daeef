// Stand-in for the host's remote-protocol framework: optional properties, without a value until one is set.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

open class OptProperty<T : Any> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()
  @Volatile var valueOrNull: T? = null
    private set

  fun set(value: T) {
    if (valueOrNull == value) return
    valueOrNull = value
    handlers.forEach { it(value) }
  }

  /** Tells [handler] of each value set while [lifetime] lasts, and of the current one at once. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    valueOrNull?.let(handler)
  }
}

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default
