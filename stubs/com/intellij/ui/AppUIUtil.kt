// Stand-in for the host framework: the fractional metrics setting of the UI.
package com.intellij.ui

import java.awt.RenderingHints

object AppUIUtil {
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
