// Stand-in for the host's remote-protocol framework: states of the client's connection.
package com.jetbrains.rd.platform.codeWithMe.connection.state

sealed class ConnectionState

object ConnectingState : ConnectionState()
object ConnectedState : ConnectionState()
class FailedState(val exitCode: Int, val message: String) : ConnectionState() {
  override fun toString(): String = "FailedState($exitCode, $message)"
}
