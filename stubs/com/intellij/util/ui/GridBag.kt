// Stand-in for the host framework: grid bag constraints built line by line.
package com.intellij.util.ui

import java.awt.GridBagConstraints
import java.awt.Insets

class GridBag : GridBagConstraints() {
  private var defaultFill = NONE
  private var defaultAnchor = CENTER
  private var defaultWeightX = 0.0

  fun setDefaultFill(fill: Int) = apply { defaultFill = fill }
  fun setDefaultAnchor(anchor: Int) = apply { defaultAnchor = anchor }
  fun setDefaultWeightX(weight: Double) = apply { defaultWeightX = weight }

  fun nextLine() = apply {
    gridy++
    gridx = -1
  }

  fun next() = apply {
    gridx++
    gridwidth = 1
    fill = defaultFill
    anchor = defaultAnchor
    weightx = defaultWeightX
    weighty = 0.0
    insets = Insets(0, 0, 0, 0)
  }

  fun coverLine() = apply { gridwidth = REMAINDER }
  fun insetTop(top: Int) = apply { insets = Insets(top, insets.left, insets.bottom, insets.right) }
  fun insetLeft(left: Int) = apply { insets = Insets(insets.top, left, insets.bottom, insets.right) }
  fun weightx(weight: Double) = apply { weightx = weight }
  fun weighty(weight: Double) = apply { weighty = weight }

  init {
    gridy = -1
  }
}
