// Stand-in for the host's remote-protocol framework: reactive properties and schedulers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

interface IScheduler {
  fun queue(action: () -> Unit)
}

/** Keeps a value and tells the handlers advised with a living lifetime of each change, and of the current value at once. */
open class Property<T>(initial: T) {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()
  private val flow = MutableStateFlow(initial)

  var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      flow.value = newValue
      handlers.forEach { it(newValue) }
    }

  fun set(newValue: T) {
    value = newValue
  }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    handler(value)
  }

  /** Runs [handler] for each value with a lifetime that ends when the value changes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    var current = lifetime.createNested()
    advise(lifetime) { newValue ->
      current.terminate()
      current = lifetime.createNested()
      handler(current, newValue)
    }
  }

  fun asFlow(): Flow<T> = flow
}

fun <T> Property<T>.adviseWithPrev(lifetime: Lifetime, handler: (Maybe<T>, T) -> Unit) {
  var previous: Maybe<T> = Maybe.None
  advise(lifetime) { newValue ->
    handler(previous, newValue)
    previous = Maybe.Just(newValue)
  }
}
