/*
 * Models the outcomes of a connection attempt: the start either goes on through a proceed callback
 * or has been handed to another process.
 */
package com.jetbrains.thinclient.session.connect

import com.jetbrains.thinclient.session.ClientConnection
import java.net.URI

class ConnectionParameters(val userName: String, val uri: URI)

/**
 * The class is sealed, so a when over the results can be exhaustive.
 */
sealed class ConnectionResult

/** A result the start goes on with: [proceed] finishes it. */
sealed class ProceedingResult(private val onProceed: suspend () -> Unit) : ConnectionResult() {
  /**
   * Each call runs the callback again. Nothing here limits it to a single call.
   */
  suspend fun proceed() = onProceed()
}

class ConnectionEstablished(val connection: ClientConnection, onProceed: suspend () -> Unit) : ProceedingResult(onProceed)
class ConnectionRestored(val connection: ClientConnection, onProceed: suspend () -> Unit) : ProceedingResult(onProceed)
class ConnectionDeferred(onProceed: suspend () -> Unit) : ProceedingResult(onProceed)

/** The link was handed to a client already running in another process. */
object LaunchedInOtherProcess : ConnectionResult()
