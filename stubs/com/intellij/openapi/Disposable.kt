// Stand-in for the host framework: Disposable.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
