/*
 * Data types describing how the client renders text. FontMetricsKey names the font type, style,
 * size, monitor scale and rendering hints, CharacterAdvances holds the measured widths, and
 * FontMetrics joins the two. RemoteTextRenderingProperties bundles the UI and editor settings with
 * a list of such metrics. FontMetricsKey, being a data class, compares by value and can serve as a
 * map key.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntialiasing

/** The kind of font whose metrics are reported. */
enum class FontType { UI, Editor, Monospaced }

/** Which font, at which scale and with which text rendering hints, metrics are taken for. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII code points, of a CJK ideograph and of a Hangul syllable. */
class CharacterAdvances(val asciiAdvances: FloatArray, val cjkIdeographAdvance: Float, val korHangulAdvance: Float)

/**
 * Pairs a metrics key with the advances measured under it.
 */
class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

/** The text rendering settings of the client with the font metrics taken under them. */
class RemoteTextRenderingProperties(
  val uiAntiAliasing: LxTextAntialiasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: LxTextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)
