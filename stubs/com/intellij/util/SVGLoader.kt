// Stand-in for the host framework: loads an SVG image; the stand-in has no SVG renderer, so it reads the document
// and gives an empty image.
package com.intellij.util

import java.awt.Image
import java.awt.image.BufferedImage
import java.io.InputStream
import java.net.URL

object SVGLoader {
  @JvmStatic fun load(url: URL, scale: Float): Image = url.openStream().use { load(it, scale) }

  @JvmStatic fun load(stream: InputStream, scale: Float): Image {
    stream.readAllBytes()
    return BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)
  }
}
