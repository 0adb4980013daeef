// Stand-in for the host's remote-protocol framework: a call to the other side, answered by the handler that side sets.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

class RdCall<TReq, TRes> {
  @Volatile private var handler: (suspend (Lifetime, TReq) -> TRes)? = null

  fun set(handler: suspend (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes =
    (handler ?: throw IllegalStateException("the other side answers no such call")).invoke(lifetime, request)
}
