// Stand-in for the host framework: Logger, writing to stderr.
package com.intellij.openapi.diagnostic

class Logger private constructor(private val category: String) {
  val isTraceEnabled: Boolean get() = java.lang.Boolean.getBoolean("trace.$category")
  val isDebugEnabled: Boolean get() = isTraceEnabled || java.lang.Boolean.getBoolean("debug.$category")

  fun trace(message: String) = log("TRACE", message, null)
  fun debug(message: String, t: Throwable?) = log("DEBUG", message, t)
  fun trace(t: Throwable) = log("TRACE", t.toString(), t)
  fun debug(message: String) = log("DEBUG", message, null)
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
