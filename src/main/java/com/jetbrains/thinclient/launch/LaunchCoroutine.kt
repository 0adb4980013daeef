/*
 * Invoking this suspending callable hands LaunchSession.launch whatever findResult gives for its
 * index, plus a callback that marks that index launched.
 */
package com.jetbrains.thinclient.launch

class LaunchCoroutine(private val session: LaunchSession, private val launchIndex: Int, private val tag: String) {
  companion object {
    private fun runLaunch(launchSession: LaunchSession, index: Int) {
      launchSession.markLaunched(index)
    }
  }

  suspend operator fun invoke() {
    LaunchSession.launch(session, session.findResult(launchIndex), tag, runLaunch = { runLaunch(session, launchIndex) })
  }
}
