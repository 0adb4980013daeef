// Stand-in for the host framework: the fractional metrics setting of the UI.
package com.intellij.ui

import java.awt.RenderingHints

object AppUIUtil {
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  /** The stand-in has no application icon of its own: an empty one of the given size. */
  @JvmStatic fun loadApplicationIcon(context: com.intellij.ui.scale.ScaleContext, size: Int): javax.swing.Icon =
    javax.swing.ImageIcon(java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB))
}
