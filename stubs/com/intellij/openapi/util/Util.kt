// Stand-in for the host framework: Key, UserDataHolder and SystemInfoRt.
package com.intellij.openapi.util

class Key<T>(private val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmStatic fun <T> create(name: String): Key<T> = Key(name)
  }
}

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?
  fun <T> putUserData(key: Key<T>, value: T?)
}

open class UserDataHolderBase : UserDataHolder {
  private val data = java.util.concurrent.ConcurrentHashMap<Key<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = data[key] as T?

  override fun <T> putUserData(key: Key<T>, value: T?) {
    if (value == null) data.remove(key) else data[key] = value
  }
}

object SystemInfoRt {
  @JvmField val isMac: Boolean = System.getProperty("os.name").startsWith("Mac")
}
