// Stand-in for the host framework: the application's shared executors.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val executor: ExecutorService by lazy { Executors.newCachedThreadPool { daemon(it) } }
  private val scheduled: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor { daemon(it) } }

  @JvmStatic fun getAppExecutorService(): ExecutorService = executor
  @JvmStatic fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled

  private fun daemon(runnable: Runnable) = Thread(runnable, "ApplicationPool").apply { isDaemon = true }
}
