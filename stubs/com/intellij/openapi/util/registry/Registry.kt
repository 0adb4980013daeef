// Stand-in for the host framework: registry of switches, read from the system properties.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic fun `is`(key: String): Boolean = java.lang.Boolean.getBoolean(key)
}
