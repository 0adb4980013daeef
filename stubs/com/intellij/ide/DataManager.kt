// Stand-in for the host framework: data contexts of components; the stand-in has no data providers.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component

class DataManager {
  fun getDataContext(component: Component?): DataContext = DataContext { null }

  companion object {
    private val instance = DataManager()
    @JvmStatic fun getInstance(): DataManager = instance
  }
}
