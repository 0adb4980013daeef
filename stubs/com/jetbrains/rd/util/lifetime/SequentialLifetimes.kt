// Stand-in for the host's remote-protocol framework: lifetimes that follow each other, the next ending the previous.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized fun next(): LifetimeDefinition {
    current?.terminate()
    return parent.createNested().also { current = it }
  }
}
