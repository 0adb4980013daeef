// Stand-in for the host framework: a separator line with a caption.
package com.intellij.ui

import javax.swing.JComponent

/**
 * Paints nothing, unlike the host, which draws the line and caption.
 */
open class SeparatorWithText : JComponent() {
  var caption: String? = null
  var isCaptionCentered: Boolean = false
}
