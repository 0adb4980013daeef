// Stand-in for the host framework: the fractional metrics setting of the UI and the application icon (an empty image here).
package com.intellij.ui

import com.intellij.ui.scale.ScaleContext
import java.awt.RenderingHints
import javax.swing.Icon
import javax.swing.ImageIcon

object AppUIUtil {
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  @JvmStatic fun loadApplicationIcon(context: ScaleContext, size: Int): Icon = ImageIcon()
}
