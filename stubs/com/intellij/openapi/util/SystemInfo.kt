// Stand-in for the host framework: the operating system the client runs on.
package com.intellij.openapi.util

object SystemInfo {
  @JvmField val isWindows: Boolean = System.getProperty("os.name").startsWith("Windows")
}
