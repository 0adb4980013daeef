// Stand-in for the host framework: the scale an image is drawn at; the stand-in draws at scale 1.
package com.intellij.ui.scale

class ScaleContext {
  companion object {
    @JvmStatic fun create(): ScaleContext = ScaleContext()
  }
}
