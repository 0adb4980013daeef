// Stand-in for the host framework: registry of named settings, read from system properties.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}

class RegistryValue(val key: String) {
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()
  @Volatile private var value: String? = System.getProperty(key)

  fun asString(): String = value ?: ""
  fun asBoolean(): Boolean = value.toBoolean()
  fun asInteger(): Int = value?.toIntOrNull() ?: 0

  fun setValue(newValue: String) {
    value = newValue
    listeners.forEach { it.afterValueChanged(this) }
  }

  /**
   * Ignores parentDisposable; the host removes the listener on disposal.
   */
  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners.add(listener)
  }
}

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic fun get(key: String): RegistryValue = values.computeIfAbsent(key) { RegistryValue(it) }

  @JvmStatic fun `is`(key: String): Boolean = get(key).asBoolean()

  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean =
    get(key).let { if (it.asString().isEmpty()) defaultValue else it.asBoolean() }

  /**
   * Reads the system property, missing setValue changes the host would see.
   */
  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperty(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)
}
