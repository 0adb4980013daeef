package com.intellij.ide.delayed

/**
 * A delayed item of the licensing code; the class also keeps the opaque flag and counter the code branches on.
 */
abstract class C {
  abstract fun h(key: Long): Boolean

  companion object {
    private var flag = 0
    private var counter = 0

    @JvmStatic fun h(): Int = flag

    @JvmStatic fun i(): Int = counter

    @JvmStatic fun X(value: Int) {
      counter = value
    }
  }
}
