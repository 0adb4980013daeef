/*
 * Models a request to connect as a user to a host, and the kinds of answer it can get, including a
 * build-number mismatch between client and server.
 */
package com.jetbrains.thinclient.guest

import java.net.URI

/** A request to connect to the host of [uri] as [userName]. */
class ConnectionRequest(val userName: String, val uri: URI)

/** The answer to a connection request. */
interface ConnectionResponse

/** A connection still to be made: [connect] makes it. */
interface ConnectionDescription : ConnectionResponse {
  val description: String

  suspend fun connect()
}

object ConnectedResult : ConnectionResponse

object RejectedResult : ConnectionResponse

class VersionMismatchResult(val clientBuildNumber: String, val serverBuildNumber: String) : ConnectionResponse
