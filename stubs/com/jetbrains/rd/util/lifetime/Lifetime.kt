// Stand-in for the host's remote-protocol framework: lifetimes, terminated once, running their termination actions.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime internal constructor() {
  private val actions = CopyOnWriteArrayList<() -> Unit>()
  @Volatile var isAlive: Boolean = true
    private set

  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun onTerminationIfAlive(action: () -> Unit): Boolean {
    synchronized(this) {
      if (!isAlive) return false
      actions.add(action)
      return true
    }
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested ->
    onTermination { nested.terminate() }
  }

  fun <T> bracketIfAliveEx(opening: () -> T, terminationAction: (T) -> Unit) {
    if (!isAlive) return
    val value = opening()
    onTermination { terminationAction(value) }
  }

  fun bracketIfAlive(opening: () -> Unit, terminationAction: () -> Unit) =
    bracketIfAliveEx(opening) { terminationAction() }

  protected fun doTerminate() {
    synchronized(this) {
      if (!isAlive) return
      isAlive = false
    }
    actions.reversed().forEach { it() }
    actions.clear()
  }

  companion object {
    @JvmField val Eternal: Lifetime = Lifetime()
    val eternal: Lifetime get() = Eternal
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this

  fun terminate() = doTerminate()
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive
val Lifetime.isNotAlive: Boolean get() = !isAlive
