// Stand-in for the host framework: the scale of a component (always 1 here).
package com.intellij.ui.scale

import java.awt.Component

class ScaleContext private constructor() {
  companion object {
    @JvmStatic fun create(component: Component?): ScaleContext = ScaleContext()

    @JvmStatic fun create(): ScaleContext = ScaleContext()
  }
}
