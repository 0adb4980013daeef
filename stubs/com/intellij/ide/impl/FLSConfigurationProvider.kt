// Stand-in for the host framework: the extension that names the floating-licence server address.
package com.intellij.ide.impl

import com.intellij.openapi.extensions.ExtensionPointName

interface FLSConfigurationProvider {
  val url: String?

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<FLSConfigurationProvider> = ExtensionPointName.create("com.intellij.flsConfigurationProvider")
  }
}
