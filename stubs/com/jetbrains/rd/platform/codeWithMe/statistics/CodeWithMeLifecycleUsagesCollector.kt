// Stand-in for the host's remote-protocol framework: lifecycle usage statistics (no statistics are sent).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) {}
    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) {}
    fun onGuestConnected(ticket: String, compactTicket: String, projectName: String?, pingDirect: Int?, pingUiThread: Int?) {}
    fun onReconnectionSucceeded(projectName: String?, isUnattended: Boolean, ticket: String, pingDirect: Int?, pingUiThread: Int?) {}
  }
}
