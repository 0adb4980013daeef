// Stand-in for the host framework: UI settings.
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    private var ideHelpTooltipEnabled = false

    @JvmStatic fun isIdeHelpTooltipEnabled(): Boolean = ideHelpTooltipEnabled

    @JvmStatic fun getEditorFractionalMetricsHint(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
