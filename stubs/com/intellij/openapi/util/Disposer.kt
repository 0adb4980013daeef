// Stand-in for the host framework: Disposer.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable

object Disposer {
  @JvmStatic fun newDisposable(): Disposable = Disposable {}

  /**
   * Disposes only this object, unlike the host Disposer, which also disposes children registered
   * under it.
   */
  @JvmStatic fun dispose(disposable: Disposable) = disposable.dispose()
}
