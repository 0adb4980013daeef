/*
 * Wraps the feature numbers the host announced and reads them, together with the host's
 * certificate, from a wire.
 */
package com.jetbrains.thinclient.session.handshake

import com.jetbrains.rd.platform.codeWithMe.wire.RemoteWire
import java.security.cert.X509Certificate

/** The features the host announced. */
class HostCapabilities(val features: Set<Int>) {
  /**
   * This is a set lookup: with features {1, 4}, supports(4) is true and supports(2) is false.
   */
  fun supports(feature: Int): Boolean = feature in features
}

/** The host's capabilities and the certificate it presented, as the wire received them. */
fun readHostCapabilities(wire: RemoteWire): Pair<HostCapabilities, X509Certificate?> =
  HostCapabilities(wire.hostCapabilities) to wire.hostCertificate
