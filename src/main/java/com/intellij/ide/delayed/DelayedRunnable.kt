package com.intellij.ide.delayed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Coroutine body that waits [delayMillis] milliseconds and then runs [task].
 */
internal fun delayedRunnable(
  delayMillis: Long,
  task: Runnable,
): suspend CoroutineScope.() -> Unit = {
  delay(delayMillis.milliseconds)
  task.run()
}
