// Stand-in for the host's remote-protocol framework: the result of a call.
package com.jetbrains.rd.framework.impl

class RdTask<T> private constructor(val result: T) {
  companion object {
    @JvmStatic fun <T> fromResult(result: T): RdTask<T> = RdTask(result)
  }
}
