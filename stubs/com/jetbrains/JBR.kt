// Stand-in for the runtime's API: font metrics taken for a font render context.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext

object JBR {
  private val fontMetricsAccessor = FontMetricsAccessor()

  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = fontMetricsAccessor
}

class FontMetricsAccessor {
  fun getMetrics(font: Font, context: FontRenderContext): FontMetrics = object : FontMetrics(font) {
    override fun getFontRenderContext(): FontRenderContext = context
  }

  fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float =
    metrics.font.getStringBounds(String(Character.toChars(codePoint)), metrics.fontRenderContext).width.toFloat()
}
