// Stand-in for the host framework: the names of the product the application runs as.
package com.intellij.openapi.application

class ApplicationNamesInfo private constructor() {
  var fullProductName: String = "Client"
  val lowercaseProductName: String get() = fullProductName.lowercase()

  companion object {
    private val instance = ApplicationNamesInfo()

    @JvmStatic fun getInstance(): ApplicationNamesInfo = instance
  }
}
