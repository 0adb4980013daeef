// Stand-in for the host's remote-development platform: fingerprints of client sessions, kept in a JSON file.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI
import java.nio.file.Path
import kotlin.io.path.readText

class Fingerprint(val fingerprint: String)

/** The fingerprint of a guest session: the link it joined and the client's host name. */
data class ClientFingerprint(val joinLink: URI, val clientHostname: String) {
  companion object {
    @JvmStatic fun from(joinLink: URI, clientHostname: String): ClientFingerprint = ClientFingerprint(joinLink, clientHostname)
  }
}

class FingerprintJsonManager {
  /** The "fingerprint" values of the JSON file at [path]. */
  fun getFingerprints(path: Path, create: Boolean): List<Fingerprint> =
    Regex("\"fingerprint\"\\s*:\\s*\"([^\"]*)\"").findAll(path.readText()).map { Fingerprint(it.groupValues[1]) }.toList()

  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    sessionFingerprint = fingerprint
  }

  companion object {
    @Volatile var sessionFingerprint: ClientFingerprint? = null
      private set

    const val SESSIONS_JSON: String = "sessions.json"
  }
}
