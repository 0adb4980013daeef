// Stand-in for the host framework: the application information, here the one read before the application is set up.
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationInfoImpl

abstract class ApplicationInfo {
  companion object {
    @JvmStatic fun getInstance(): ApplicationInfo = ApplicationInfoImpl.getShadowInstance()
  }
}
