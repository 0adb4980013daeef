// Stand-in for the host framework: the kind of front end the application runs as.
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  data class RemoteDev(val isLuxSupported: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  @JvmField val frontendTypeDataKey: Key<FrontendType> = Key.create("frontend type")
}
