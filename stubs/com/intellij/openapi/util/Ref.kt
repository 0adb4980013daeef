// Stand-in for the host framework: a mutable reference to a value.
package com.intellij.openapi.util

class Ref<T>(private var value: T? = null) {
  fun get(): T? = value
  fun set(value: T?) {
    this.value = value
  }
}
