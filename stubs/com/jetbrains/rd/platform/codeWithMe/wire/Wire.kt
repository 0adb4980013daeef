// Stand-in for the host's remote-protocol framework: the remote wire and its connection states.
package com.jetbrains.rd.platform.codeWithMe.wire

import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import java.security.cert.X509Certificate

sealed class ResultListener {
  override fun toString(): String = javaClass.simpleName
}

object Initial : ResultListener()
object Connected : ResultListener()
object ConnectionFailed : ResultListener()
class CertificateError(val certificate: X509Certificate?) : ResultListener()
class WindowsAuthenticationError(val exception: Exception) : ResultListener()

interface RemoteWire : IWire {
  val scheduler: IScheduler
  val state: Property<ResultListener>
  /** Feature ids the host announced in its handshake. */
  val hostCapabilities: Set<Int>
  /** The certificate the host presented, if the transport is secured. */
  val hostCertificate: X509Certificate?
}

/** Asks the user for the password of an unattended host that requires one. */
fun interface WireAuthHandler {
  fun requestPassword(): CharArray?
}
