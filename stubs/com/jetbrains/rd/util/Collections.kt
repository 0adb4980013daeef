// Stand-in for the host's remote-protocol framework: collection helpers bound to lifetimes.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [value] while [lifetime] lasts; it must not be in the collection yet. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  if (!lifetime.isAlive) return
  require(!contains(value)) { "$value is already added" }
  add(value)
  lifetime.onTermination { remove(value) }
}
