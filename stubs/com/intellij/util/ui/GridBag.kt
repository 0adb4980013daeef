// Stand-in for the host framework: grid bag constraints built line by line.
package com.intellij.util.ui

import java.awt.GridBagConstraints
import java.awt.Insets

class GridBag : GridBagConstraints() {
  private var defaultFill = NONE
  private var defaultAnchor = CENTER
  private var defaultWeightX = 0.0
  private val columnWeightX = HashMap<Int, Double>()
  private var defaultWeightY = 0.0
  private var defaultInsets = Insets(0, 0, 0, 0)
  private var defaultPaddingX = 0

  fun setDefaultFill(fill: Int) = apply { defaultFill = fill }
  fun setDefaultAnchor(anchor: Int) = apply { defaultAnchor = anchor }
  fun setDefaultWeightX(weight: Double) = apply { defaultWeightX = weight }
  fun setDefaultWeightX(column: Int, weight: Double) = apply { columnWeightX[column] = weight }
  fun setDefaultWeightY(weight: Double) = apply { defaultWeightY = weight }
  fun setDefaultInsets(insets: Insets) = apply { defaultInsets = insets }
  fun setDefaultPaddingX(padding: Int) = apply { defaultPaddingX = padding }

  fun nextLine() = apply {
    gridy++
    gridx = -1
  }

  fun next() = apply {
    gridx++
    gridwidth = 1
    fill = defaultFill
    anchor = defaultAnchor
    weightx = columnWeightX[gridx] ?: defaultWeightX
    weighty = defaultWeightY
    insets = defaultInsets.clone() as Insets
    ipadx = defaultPaddingX
  }

  fun coverLine() = apply { gridwidth = REMAINDER }
  fun coverLine(cells: Int) = apply { gridwidth = cells }
  fun fillCellNone() = apply { fill = NONE }
  fun insets(top: Int, left: Int, bottom: Int, right: Int) = apply { insets = Insets(top, left, bottom, right) }
  fun insets(insets: Insets) = apply { this.insets = insets }
  fun insetBottom(bottom: Int) = apply { insets = Insets(insets.top, insets.left, bottom, insets.right) }
  fun insetTop(top: Int) = apply { insets = Insets(top, insets.left, insets.bottom, insets.right) }
  fun insetLeft(left: Int) = apply { insets = Insets(insets.top, left, insets.bottom, insets.right) }
  fun weightx(weight: Double) = apply { weightx = weight }
  fun weighty(weight: Double) = apply { weighty = weight }

  init {
    gridy = -1
  }
}
