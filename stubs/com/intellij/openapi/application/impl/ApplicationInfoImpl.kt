// Stand-in for the host framework: the product's version information, from the system properties the host sets.
package com.intellij.openapi.application.impl

class ApplicationInfoImpl {
  fun getVersionName(): String = System.getProperty("idea.version.name", "")

  companion object {
    private val instance = ApplicationInfoImpl()
    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = instance
  }
}
