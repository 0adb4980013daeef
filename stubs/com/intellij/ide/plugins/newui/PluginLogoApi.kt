// Stand-in for the host framework: plugin logos; the stand-in has none, so each logo is an empty icon of the size asked.
package com.intellij.ide.plugins.newui

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon

object PluginLogoApi {
  @JvmStatic fun getIcon(descriptor: IdeaPluginDescriptor, width: Int, height: Int, fallback: Icon?): Icon =
    fallback ?: ImageIcon(BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB))
}
