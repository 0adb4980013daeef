// Stand-in for the host's remote-protocol framework: the tracker of a guest's connection attempts.
package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.URI

class GuestConnectionTracker {
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  @Volatile private var initialConnection = true

  fun login(uri: URI) {
    Logger.getInstance(GuestConnectionTracker::class.java).info("guest login to $uri")
  }

  fun markGuestConnectionAttempt(initial: Boolean) {
    initialConnection = initial
  }

  fun isInitialConnection(): Boolean = initialConnection

  companion object {
    private val instance = GuestConnectionTracker()
    @JvmStatic fun getInstance(): GuestConnectionTracker = instance
  }
}
