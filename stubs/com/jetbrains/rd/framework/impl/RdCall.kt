// Stand-in for the host's remote-protocol framework: calls answered by the other side's handler.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  /** The other side's answer to a request; none while nothing answers. */
  var handler: ((TReq) -> TRes)? = null
}

/** Starts [call] with [request] and runs [onSuccess] with its answer. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val answer = handler ?: return
  onSuccess(answer(request))
}
