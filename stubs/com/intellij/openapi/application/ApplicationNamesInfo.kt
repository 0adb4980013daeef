// Stand-in for the host framework: the product's names, from the system properties the host sets.
package com.intellij.openapi.application

class ApplicationNamesInfo {
  fun getFullProductName(): String = System.getProperty("idea.product.name", "")

  companion object {
    private val instance = ApplicationNamesInfo()
    @JvmStatic fun getInstance(): ApplicationNamesInfo = instance
  }
}
