// Stand-in for the host framework: the anonymized id of this machine.
package com.intellij.internal.statistic.eventLog.fus

import java.net.NetworkInterface
import java.security.MessageDigest

object MachineIdManager {
  /** A hash of the purpose with the hardware addresses of this machine, or null where none can be read. */
  fun getAnonymizedMachineId(purpose: String): String? {
    val addresses = runCatching { NetworkInterface.networkInterfaces().toList().mapNotNull { it.hardwareAddress } }.getOrNull()
    if (addresses.isNullOrEmpty()) return null
    val digest = MessageDigest.getInstance("SHA-256")
    digest.update(purpose.toByteArray())
    addresses.forEach(digest::update)
    return digest.digest().joinToString("") { "%02x".format(it) }
  }
}
