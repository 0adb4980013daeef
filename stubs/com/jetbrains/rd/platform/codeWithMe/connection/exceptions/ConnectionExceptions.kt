// Stand-in for the host's remote-protocol framework: connection failures, fatal ones and those a reconnection follows.
package com.jetbrains.rd.platform.codeWithMe.connection.exceptions

class FatalConnectionException(message: String) : Exception(message)

class ReconnectionIsInProgressException(message: String) : Exception(message)
