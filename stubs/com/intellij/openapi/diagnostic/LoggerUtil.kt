// Stand-in for the host framework: logger helpers.
package com.intellij.openapi.diagnostic

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled) trace(message())
}

inline fun Logger.debug(message: () -> String) {
  if (isDebugEnabled) debug(message())
}

/** The result's value; a failure is logged to [logger] and gives null. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? = getOrElse {
  // Cancellation is logged here too, while the platform rethrows it.
  logger.error(it)
  null
}
