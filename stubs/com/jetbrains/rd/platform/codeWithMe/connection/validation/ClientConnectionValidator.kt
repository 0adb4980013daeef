// Stand-in for the host's remote-protocol framework: validation of a client by the host it connects to.
package com.jetbrains.rd.platform.codeWithMe.connection.validation

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.HostConnection

sealed class ValidationResult

object ValidationSucceeded : ValidationResult()

class ValidationFailed(val reason: String) : ValidationResult()

object ClientConnectionValidator {
  /** No answer (null) once the host's channel is closed; else the client is accepted. */
  fun validate(clientId: ClientId, capabilities: Set<Int>, host: HostConnection): ValidationResult? =
    if (host.channel.isClosed) null else ValidationSucceeded
}
