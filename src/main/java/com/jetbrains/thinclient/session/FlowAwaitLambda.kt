/*
 * Suspend lambda that reads the session protocol's ready property and, only when it is an H,
 * passes it with the application's ready state to X; otherwise it returns without doing anything.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.X.h.X
import com.jetbrains.rd.platform.codeWithMe.i.H
import com.jetbrains.thinclient.launch.AppServices
import kotlinx.coroutines.CoroutineScope

internal class FlowAwaitLambda(private val session: ClientConnection) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val flow = session.protocol.readyProperty
    // Only flow-backed properties can be awaited
    if (flow is H) X(flow, AppServices.Companion.getInstance().getReadyState())
  }
}
