// Stand-in for the host framework: extension point names with the extensions registered under them.
package com.intellij.openapi.extensions

import com.intellij.openapi.diagnostic.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = (registry[name] ?: emptyList<Any>()) as List<T>

  fun registerExtension(extension: T) {
    registry.computeIfAbsent(name) { CopyOnWriteArrayList() }.add(extension)
  }

  /** Runs [consumer] on each extension; a failing extension is logged and the others still run. */
  fun forEachExtensionSafe(consumer: (T) -> Unit) {
    for (extension in extensionList) {
      try {
        consumer(extension)
      }
      catch (e: Exception) {
        Logger.getInstance(ExtensionPointName::class.java).error("extension $extension of $name failed", e)
      }
    }
  }

  companion object {
    /**
     * Extensions are kept by name for the whole run here, while the platform keeps them per
     * application or project area.
     */
    private val registry = ConcurrentHashMap<String, MutableList<Any>>()

    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
