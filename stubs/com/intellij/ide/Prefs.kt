// Stand-in for the host framework: the application preferences, kept in memory.
package com.intellij.ide

import java.util.concurrent.ConcurrentHashMap

object Prefs {
  private val values = ConcurrentHashMap<String, Any>()

  @JvmStatic fun get(key: String, defaultValue: String?): String? = values[key] as? String ?: defaultValue
  @JvmStatic fun put(key: String, value: String?) = store(key, value)
  @JvmStatic fun getLong(key: String, defaultValue: Long): Long = values[key] as? Long ?: defaultValue
  @JvmStatic fun putLong(key: String, value: Long) = store(key, value)
  @JvmStatic fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? = values[key] as? ByteArray ?: defaultValue
  @JvmStatic fun remove(key: String?) {
    if (key != null) values.remove(key)
  }

  private fun store(key: String, value: Any?) {
    if (value == null) values.remove(key) else values[key] = value
  }
}
