// Stand-in for the host framework: macOS utilities (nothing to keep awake outside macOS).
package com.intellij.ui.mac.foundation

object MacUtil {
  @JvmStatic fun wakeUpNeo(reason: String): Runnable = Runnable {}
}
