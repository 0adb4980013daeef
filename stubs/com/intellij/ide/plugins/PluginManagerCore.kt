// Stand-in for the host framework: the plugins the host loaded (the stand-in host loads none).
package com.intellij.ide.plugins

import java.util.concurrent.CompletableFuture

interface IdeaPluginDescriptor {
  val productCode: String?
}

object PluginManagerCore {
  private val plugins = mutableListOf<IdeaPluginDescriptor>()

  @JvmStatic fun arePluginsInitialized(): Boolean = true

  @JvmStatic fun getPlugins(): Array<IdeaPluginDescriptor> = plugins.toTypedArray()

  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> = CompletableFuture.completedFuture(plugins.toList())
}
