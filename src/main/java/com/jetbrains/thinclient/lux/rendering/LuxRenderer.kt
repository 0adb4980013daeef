/*
 * Keeps the latest frame the remote side sends for a panel and paints it scaled to the panel's
 * current size.
 */
package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList

/** Draws the frames the remote side renders for [panel] into the panel. */
class LuxRenderer(lifetime: Lifetime, private val panel: LuxFrontendPanel, graphics: LxGraphics) {
  val listeners = CopyOnWriteArrayList<LuxRendererListener>()
  private var bitmap: BufferedImage? = null

  init {
    // Each new frame replaces the stored image and triggers a repaint; the subscription ends with
    // the lifetime.
    graphics.frame.advise(lifetime) { frame ->
      bitmap = frame
      panel.repaint()
    }
  }

  fun updateRenderer() = panel.repaint()

  fun draw(g: Graphics2D) {
    val image = bitmap ?: return
    g.drawImage(image, 0, 0, panel.width, panel.height, null)
  }

  /**
   * Counts four bytes per pixel, so a 1920 by 1080 frame gives 8294400. The width is widened to
   * Long before multiplying, so large frames cannot overflow Int; with no frame the result is 0.
   */
  fun getBitmapSizeInBytes(): Long = bitmap?.let { it.width.toLong() * it.height * 4 } ?: 0L
}
