/*
 * Suspends a coroutine until a Unit future completes, without blocking a thread.
 */
package com.jetbrains.thinclient.actions.internal

import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

internal suspend fun CompletableFuture<Unit>.awaitTransfer() {
  // Rethrows the future's failure, and cancelling the caller cancels the future.
  await()
}
