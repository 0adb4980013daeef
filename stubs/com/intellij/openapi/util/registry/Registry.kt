// Stand-in for the host framework: the registry of settings, read from system properties.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue

  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperty(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)

  @JvmStatic fun `is`(key: String): Boolean = java.lang.Boolean.getBoolean(key)
}
