// Stand-in for the host's remote-protocol framework: a call to the other side, answered by the handler that side sets.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

class RdCall<TReq, TRes> {
  @Volatile private var handler: (suspend (Lifetime, TReq) -> TRes)? = null
  val hasHandler: Boolean get() = handler != null

  fun set(handler: suspend (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  /** Sets a handler that answers with a task; the stand-in runs it where the call is started. */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    set { lifetime, request -> handler(lifetime, request).result }
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes =
    (handler ?: throw IllegalStateException("the other side answers no such call")).invoke(lifetime, request)
}

/** Starts [call] with [request] and runs [onSuccess] with its answer; nothing while no handler is set. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  if (!hasHandler) return
  // Blocks the calling thread until the answer comes, unlike the protocol framework's call, which
  // returns at once and delivers the answer later.
  onSuccess(kotlinx.coroutines.runBlocking { startSuspending(Lifetime.Eternal, request) })
}
