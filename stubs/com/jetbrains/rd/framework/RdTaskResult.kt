// Stand-in for the host's remote-protocol framework: calls to the other side, their tasks and results.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled : RdTaskResult<Nothing>()
  class Fault(val error: Throwable) : RdTaskResult<Nothing>()
}

/** A started call; its result is set when the other side answers. */
interface IRdTask<T> {
  val result: Property<RdTaskResult<T>?>
}

interface IRdCall<TReq, TRes> {
  fun start(lifetime: Lifetime, request: TReq): IRdTask<TRes>
}
