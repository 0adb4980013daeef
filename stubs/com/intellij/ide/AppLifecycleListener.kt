// Stand-in for the host framework: application lifecycle listener and command-line result.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
  fun appClosing() {}

  companion object {
    @JvmField val TOPIC = Topic("application lifecycle", AppLifecycleListener::class.java)
  }
}

class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}
