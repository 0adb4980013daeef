// Stand-in for the host's remote-development platform: fingerprints of client sessions, kept in a JSON file.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Path
import kotlin.io.path.readText

class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  /** The "fingerprint" values of the JSON file at [path]. */
  fun getFingerprints(path: Path, create: Boolean): List<Fingerprint> =
    Regex("\"fingerprint\"\\s*:\\s*\"([^\"]*)\"").findAll(path.readText()).map { Fingerprint(it.groupValues[1]) }.toList()

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
  }
}
