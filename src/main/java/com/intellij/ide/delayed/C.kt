/*
 * Subclasses supply lookups keyed either by one long or by three key parts. The companion holds
 * static state that Java reads through @JvmStatic methods.
 */
package com.intellij.ide.delayed

import kotlinx.coroutines.Deferred

/**
 * A delayed item of the licensing code: the host of the licensing session entries, with its lookups and aggregate
 * queries. The class also keeps the opaque flag and counter the code branches on.
 */
abstract class C {
  abstract fun h(key: Long): Boolean

  abstract fun X(oldSessionId: String?, newSessionId: String?, connectedUser: Boolean, key: Long)

  abstract fun X(key: Long, handler: Z)

  abstract fun X_3(keyHigh: Short, keyMiddle: Char, keyLow: Int): B

  abstract fun X_4(key: Long): Iterable<*>

  abstract fun X_5(key: Long): V

  abstract fun X_7(key: Long): String

  abstract fun X_9(key: Long): T

  abstract fun X_10(keyHigh: Short, keyMiddle: Char, keyLow: Int): Deferred<*>

  companion object {
    // flag has no setter, so h() always returns 0; counter changes only through X(Int).
    private var flag = 0
    private var counter = 0

    // @JvmStatic lets Java call C.h() and C.i() directly rather than through C.Companion.
    @JvmStatic fun h(): Int = flag

    @JvmStatic fun i(): Int = counter

    @JvmStatic fun X(value: Int) {
      counter = value
    }
  }
}
