// Stand-in for the host's remote-protocol framework: conversions between AWT values and the remote UI model.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxDimension
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rd.ide.model.LxTextAntialiasing
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.RenderingHints

fun LxDimension.fromLx(): Dimension = Dimension(width, height)
fun LxRectangle.fromLx(): Rectangle = Rectangle(x, y, width, height)
fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(type)
fun Dimension.toLx(): LxDimension = LxDimension(width, height)
fun Point.toLx(): LxPoint = LxPoint(x, y)
fun Rectangle.toLx(): LxRectangle = LxRectangle(x, y, width, height)

// in the order of LxTextAntialiasing
private val textAntialiasingHints = listOf(
  RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
  RenderingHints.VALUE_TEXT_ANTIALIAS_GASP, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR,
)

fun textAntiAliasingHintToLx(hint: Any?): LxTextAntialiasing =
  LxTextAntialiasing.entries[textAntialiasingHints.indexOf(hint).coerceAtLeast(0)]

fun toAwtHint(antialiasing: LxTextAntialiasing): Any = textAntialiasingHints[antialiasing.ordinal]

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
