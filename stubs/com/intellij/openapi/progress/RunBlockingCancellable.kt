// Stand-in for the host framework: blocking the thread on a cancellable coroutine.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Outer progress cancellation does not reach the block here.
 */
fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking(block = action)
