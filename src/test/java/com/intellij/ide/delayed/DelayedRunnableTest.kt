/*
 * Checks that the task of delayedRunnable, applied to the test's coroutine scope, has run at least
 * 50 ms after the start.
 */
package com.intellij.ide.delayed

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DelayedRunnableTest {
  @Test
  fun `runs the task after the delay`() = runBlocking {
    var ranAt = 0L
    val start = System.nanoTime()
    delayedRunnable(50) { ranAt = System.nanoTime() }(this)
    // Both times are nanoTime readings, so 50 ms is 50_000_000.
    assertTrue(ranAt - start >= 50_000_000)
  }
}
