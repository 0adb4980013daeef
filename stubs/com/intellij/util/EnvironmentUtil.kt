// Stand-in for the host framework: the environment of the process.
package com.intellij.util

object EnvironmentUtil {
  @JvmStatic fun getValue(name: String): String? = System.getenv(name)
}
