// Stand-in for the host framework: help tooltips, shown as the component's plain tooltip.
package com.intellij.ide

import java.awt.Component
import javax.swing.JComponent

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.toolTipText = description
  }

  companion object {
    @JvmStatic fun dispose(component: Component) {
      (component as? JComponent)?.toolTipText = null
    }

    /**
     * Does nothing here, whereas the platform's hide closes a help tooltip that is showing.
     */
    @JvmStatic fun hide(component: Component) {}
  }
}
