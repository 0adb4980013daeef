// Stand-in for the host's remote-protocol framework: the fingerprint of a session, kept by its manager.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

data class ClientFingerprint(val joinLink: URI, val clientHostname: String) {
  companion object {
    @JvmStatic fun from(joinLink: URI, clientHostname: String): ClientFingerprint = ClientFingerprint(joinLink, clientHostname)
  }
}

class FingerprintJsonManager {
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    sessionFingerprint = fingerprint
  }

  companion object {
    @Volatile var sessionFingerprint: ClientFingerprint? = null
      private set
  }
}
