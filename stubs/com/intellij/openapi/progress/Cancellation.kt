// Stand-in for the host framework: sections that cancellation does not interrupt.
package com.intellij.openapi.progress

object Cancellation {
  @JvmStatic fun <T> executeInNonCancelableSection(action: () -> T): T = action()
}
