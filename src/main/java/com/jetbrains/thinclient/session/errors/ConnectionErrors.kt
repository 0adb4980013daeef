/*
 * Defines the exceptions for a connection that failed and for a host certificate that was refused.
 */
package com.jetbrains.thinclient.session.errors

import java.security.cert.X509Certificate

class ConnectionFailedException(message: String) : Exception(message)

/** The host presented a certificate the client does not accept. */
class CertificateRejectedException(val certificate: X509Certificate?) : Exception("certificate rejected: ${certificate?.subjectX500Principal}")
