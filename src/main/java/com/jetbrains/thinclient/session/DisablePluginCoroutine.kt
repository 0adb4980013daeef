/*
 * Asks the other side over the rd protocol to disable one plugin by id, and returns false both on
 * success and when the failure is logged to the session logger.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

internal class DisablePluginCoroutine(private val protocol: IProtocol, private val pluginId: String) {
    suspend fun run(): Boolean {
        val logger: Logger = ThinClientSession.getLogger()
        // The result of disabling is not reported; a successful call still yields false
        return runCatching {
            // An exception thrown here is logged by getOrLogException, and its null result becomes
            // false.
            ThinClientPluginSyncProtocolHelper.disablePlugin(protocol, pluginId)
            false
        }.getOrLogException(logger) ?: false
    }
}
