/*
 * Sends a plugin-disable request to the host as raw bytes written straight to the protocol wire.
 */
package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol

/** Plugin synchronisation with the host over the protocol. */
object ThinClientPluginSyncProtocolHelper {
  /** Asks the host to disable the plugin [pluginId]. */
  fun disablePlugin(protocol: IProtocol, pluginId: String) {
    // The bytes are the UTF-8 text disablePlugin: followed by the id, so the id foo gives
    // disablePlugin:foo.
    protocol.wire.send("disablePlugin:$pluginId".toByteArray())
  }
}
