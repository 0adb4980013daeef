/*
 * Converts a browser request into its protocol model, and delivers the results of protocol calls
 * on a scheduler the caller chooses.
 */
package com.jetbrains.thinclient.cef

import com.jetbrains.rd.framework.IRdCall
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.network.CefRequest

/** The browser's request as the protocol model sent to the backend. */
fun CefRequest.toModel(): RdCefRequest {
  // getHeaderMap fills the map passed to it; being a String-to-String map, it keeps one value per
  // header name.
  val headers = HashMap<String, String>().also { getHeaderMap(it) }
  return RdCefRequest(url, method, headers.map { (name, value) -> RdCefHeader(name, value) })
}

/** Starts [call] with [request] on [lifetime] and hands its result to [handler] on [scheduler]. */
fun <TReq, TRes> startAndAdviseOn(
  call: IRdCall<TReq, TRes>,
  lifetime: Lifetime,
  scheduler: IScheduler,
  request: TReq,
  handler: (RdTaskResult<TRes>) -> Unit,
) {
  call.start(lifetime, request).result.advise(lifetime) { result ->
    if (result != null) scheduler.queue { handler(result) }
  }
}
