/*
 * Handles gateway link requests for one user inside a coroutine scope that the handler owns. A
 * request either opens a new connection to a URI or disconnects, and each tracked guest connection
 * pairs a flow of connection info with the job that tracks it. Closing the handler cancels the
 * scope, which ends every coroutine launched in it.
 */
package com.jetbrains.thinclient.gatewayLink

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.guest.GuestConnection
import com.jetbrains.thinclient.session.ConnectionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** A request of a gateway link. */
sealed interface LinkRequest

/** Handles the link requests of [userName] in [scope]; [close] ends the handling. */
class GatewayLinkHandler(val userName: String, private val scope: CoroutineScope) {
  /** A guest connection being tracked: the link it follows and the job tracking it. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionInfo>, val job: Job)

  class NewConnection(val url: URI) : LinkRequest

  object Disconnect : LinkRequest

  fun close() {
    scope.cancel()
  }

  /** Keeps [connection] connected to the link of [urlFlow], as the handler's user. */
  suspend fun trackGuestConnection(urlFlow: StateFlow<ConnectionInfo>, connection: GuestConnection): Nothing =
    connection.connectAs(urlFlow, userName)

  companion object {
    val logger: Logger = Logger.getInstance(GatewayLinkHandler::class.java)
  }
}
