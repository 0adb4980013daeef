// Stand-in for the host framework: popups.
package com.intellij.openapi.ui.popup

interface JBPopup {
  fun cancel()
}
