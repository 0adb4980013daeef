/*
 * A Swing panel with no layout manager that hands its painting to an adapter. Because
 * paintComponent does not call the superclass, a panel without an adapter paints nothing, not even
 * its background.
 */
package com.jetbrains.thinclient.lux.swing

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/** The local Swing panel of a remote UI panel; the adapter keeps it in step with the model and paints it. */
open class LuxFrontendPanel(val luxId: String) : JPanel(null) {
  var adapter: LuxFrontendPanelAdapter? = null

  override fun paintComponent(g: Graphics) {
    adapter?.paintComponent(g)
  }

  /** Told of the signals the panel's model receives and sends. */
  interface LuxComponentSignalListener {
    /**
     * Received values are never null, while sent values may be null.
     */
    fun signalReceived(name: String, value: Any)
    fun signalSent(name: String, value: Any?)
  }
}
