// Stand-in for the host framework: the HTTP proxy settings; showing them is logged to stderr, and nothing is changed.
package com.intellij.util.net

import javax.swing.JComponent

object HttpConfigurable {
  @JvmStatic fun editConfigurable(parent: JComponent?): Boolean {
    System.err.println("HTTP proxy settings shown")
    return false
  }
}
