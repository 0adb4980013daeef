// Stand-in for the host framework: the text a component shows while it is empty.
package com.intellij.util.ui

class StatusText {
  var text: String = ""
}
