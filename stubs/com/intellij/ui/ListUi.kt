// Stand-in for the host framework: list group headers, layered icons and the dark theme colors.
package com.intellij.ui

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Insets
import javax.swing.Icon
import javax.swing.JLabel

/** A group header of a list: its caption, drawn as a label. */
class GroupHeaderSeparator(labelInsets: Insets) : JLabel() {
  /**
   * Has no effect, since this label draws no line, unlike the host's header.
   */
  var hideLine: Boolean = false
  var captionCentered: Boolean = true

  fun setCaption(caption: String?) {
    text = caption
  }
}

/** Icons painted over each other, each layer at the origin. */
class LayeredIcon(layerCount: Int) : Icon {
  private val layers = arrayOfNulls<Icon>(layerCount)

  fun setIcon(icon: Icon?, layer: Int, constraint: Int) {
    layers[layer] = icon
  }

  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = layers.forEach { it?.paintIcon(c, g, x, y) }
  override fun getIconWidth(): Int = layers.maxOfOrNull { it?.iconWidth ?: 0 } ?: 0
  override fun getIconHeight(): Int = layers.maxOfOrNull { it?.iconHeight ?: 0 } ?: 0
}

object DarculaColors {
  @JvmField val RED: Color = Color(0xBC3F3C)
}
