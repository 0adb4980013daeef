// Stand-in for the host framework: Logger, writing to stderr.
package com.intellij.openapi.diagnostic

class Logger private constructor(private val category: String) {
  val isDebugEnabled: Boolean get() = java.lang.Boolean.getBoolean("logger.debug")
  val isTraceEnabled: Boolean get() = java.lang.Boolean.getBoolean("logger.trace")

  fun trace(message: String) = log("TRACE", message, null)
  fun debug(message: String) = log("DEBUG", message, null)
  fun debug(message: String, t: Throwable?) = log("DEBUG", message, t)
  fun info(message: String) = log("INFO", message, null)
  fun info(message: String, t: Throwable?) = log("INFO", message, t)
  fun warn(message: String) = log("WARN", message, null)
  fun warn(message: String, t: Throwable?) = log("WARN", message, t)
  fun error(message: String) = log("ERROR", message, null)
  fun error(message: String, t: Throwable?) = log("ERROR", message, t)
  fun error(t: Throwable) = log("ERROR", t.toString(), t)

  private fun log(level: String, message: String, t: Throwable?) {
    System.err.println("$level - $category - $message")
    t?.printStackTrace()
  }

  companion object {
    @JvmStatic fun getInstance(aClass: Class<*>): Logger = Logger(aClass.name)
    @JvmStatic fun getInstance(category: String): Logger = Logger(category)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled) trace(message())
}

/** The result's value; a failure is logged to [logger] and gives null. */
fun <T> Result<T>.getOrLogException(logger: Logger): T? = getOrElse {
  logger.error(it)
  null
}
