/*
 * Records launch results per index in a concurrent map, and runs a launch only when no result is
 * known for it. A caller reads findResult first and passes that result to launch.
 */
package com.jetbrains.thinclient.launch

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.session.LaunchResult
import java.util.concurrent.ConcurrentHashMap

/** The launches of a session by index, each with its result once it has one. */
class LaunchSession {
  private val results = ConcurrentHashMap<Int, LaunchResult>()

  fun findResult(index: Int): LaunchResult? = results[index]

  fun markLaunched(index: Int) {
    results[index] = LaunchResult.OK
  }

  companion object {
    private val logger = Logger.getInstance(LaunchSession::class.java)

    /** Runs the launch unless it already has a [result]. */
    suspend fun launch(session: LaunchSession, result: LaunchResult?, tag: String, runLaunch: () -> Unit) {
      // Any non-null result blocks a relaunch, whatever its value.
      if (result != null) {
        logger.info("$tag: not launched again, the launch ended with $result")
        return
      }
      // launch records nothing itself: unless the caller calls markLaunched, the next findResult
      // still gives null and the launch runs again.
      runLaunch()
    }
  }
}
