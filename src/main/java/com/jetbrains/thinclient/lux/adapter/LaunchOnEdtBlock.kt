/*
 * Runs a stored runnable as a two-argument suspend lambda, so a caller can pass it where a
 * coroutine block is expected. Each invoke builds a fresh instance through create and resumes it
 * at once with a success result. The runnable is skipped whenever
 * LuxFrontendWindowAdapter.blockingMarkers() returns non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.thinclient.lux.adapter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

private class LaunchOnEdtBlock(private val runnable: () -> Unit, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {

  /**
   * invokeSuspend throws unless this is still 0.
   */
  var label = 0

  // Hands the exception back unchanged.
  private fun unwrapException(ex: IllegalStateException): IllegalStateException {
    return ex
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // When markers are present the block finishes without running the runnable.
    val markers = LuxFrontendWindowAdapter.blockingMarkers()
    if (markers != null) return Unit
    if (label != 0) throw java.lang.IllegalStateException(errorMessage)
    try {
      // A failed result is rethrown here, before the runnable runs.
      result.getOrThrow()

      runnable()
    } catch (throwable: IllegalStateException) {
      throw unwrapException(throwable)
    }
    return Unit
  }

  /**
   * The value argument is ignored; only the runnable and the new completion carry over.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    @Suppress("UNCHECKED_CAST")
    return LaunchOnEdtBlock(runnable, completion as Continuation<Any?>)
  }

  override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
    return (create(p1, p2) as LaunchOnEdtBlock).invokeSuspend(Result.success(Unit))
  }

  private companion object {
    private val errorMessage = ""
  }
}
