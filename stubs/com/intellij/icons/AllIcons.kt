// Stand-in for the host framework: the platform's icons, as blank 16x16 images.
package com.intellij.icons

import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon

object AllIcons {
  object Debugger {
    @JvmField val Console: Icon = ImageIcon(BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))
  }
}
