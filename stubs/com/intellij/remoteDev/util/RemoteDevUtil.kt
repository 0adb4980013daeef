// Stand-in for the host framework: local user settings and lifetime helpers of remote development.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

object LocalUserSettings {
  var userName: String = System.getProperty("user.name")

  @JvmName("updateUserName") fun setUserName(name: String) {
    userName = name
  }
}

fun Lifetime.onTerminationOrNow(action: () -> Unit) {
  if (!onTerminationIfAlive(action)) action()
}
