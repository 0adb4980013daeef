// Stand-in for the host framework: disposables bound to lifetimes.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(): Disposable {
  val nested = createNested()
  return Disposable { nested.terminate() }
}
