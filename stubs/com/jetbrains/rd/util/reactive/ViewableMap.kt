// Stand-in for the host's remote-protocol framework: maps whose entries are viewed, each for as long as it stays.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CopyOnWriteArrayList

class ViewableMap<K : Any, V : Any> {
  private val entries = LinkedHashMap<K, V>()
  private val views = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, K, V) -> Unit>>()
  private val entryLifetimes = HashMap<Pair<(Lifetime, K, V) -> Unit, K>, LifetimeDefinition>()

  operator fun set(key: K, value: V) {
    remove(key)
    entries[key] = value
    views.forEach { (lifetime, handler) -> show(lifetime, handler, key, value) }
  }

  fun remove(key: K): V? {
    val value = entries.remove(key) ?: return null
    views.forEach { (_, handler) -> entryLifetimes.remove(handler to key)?.terminate() }
    return value
  }

  /** Runs [handler] for each entry, now and later, with a lifetime that ends when the entry is removed. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    if (!lifetime.isAlive) return
    val view = lifetime to handler
    views.add(view)
    lifetime.onTermination { views.remove(view) }
    entries.forEach { (key, value) -> show(lifetime, handler, key, value) }
  }

  private fun show(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit, key: K, value: V) {
    val entryLifetime = lifetime.createNested()
    entryLifetimes[handler to key] = entryLifetime
    handler(entryLifetime, key, value)
  }
}
