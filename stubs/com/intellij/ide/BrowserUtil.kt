// Stand-in for the host framework: opening an address in the browser, logged to stderr.
package com.intellij.ide

object BrowserUtil {
  @JvmStatic fun browse(url: String) {
    System.err.println("browse $url")
  }
}
