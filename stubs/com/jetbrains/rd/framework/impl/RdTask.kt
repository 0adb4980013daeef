// Stand-in for the host's remote-protocol framework: the result of a call, and a call served by a handler.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

class RdTask<T> private constructor(val result: T) {
  companion object {
    @JvmStatic fun <T> fromResult(result: T): RdTask<T> = RdTask(result)
  }
}

/** A call of the model: [set] gives the handler that answers its requests on the handler scheduler. */
class RdCall<TReq, TRes> {
  @Volatile var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null
    private set
  @Volatile var handlerScheduler: IScheduler? = null
    private set

  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handlerScheduler = handlerScheduler
    this.handler = handler
  }
}
