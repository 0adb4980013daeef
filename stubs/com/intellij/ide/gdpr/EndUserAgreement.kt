// Stand-in for the host framework: the end-user agreements, their accepted versions and texts.
package com.intellij.ide.gdpr

import java.util.concurrent.ConcurrentHashMap

object EndUserAgreement {
  private val contents = ConcurrentHashMap<String, String>()

  /** The stand-in host records no acceptance. */
  @JvmStatic fun getAcceptedVersion(id: String): Version = Version.UNKNOWN

  @JvmStatic fun updateContent(id: String, text: String) {
    contents[id] = text
  }
}
