// Stand-in for the host framework: id of a client of the IDE.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    /** The client the current thread works for; the stand-in host sets none. */
    @JvmStatic fun getCurrentOrNull(): ClientId? = null
  }
}
