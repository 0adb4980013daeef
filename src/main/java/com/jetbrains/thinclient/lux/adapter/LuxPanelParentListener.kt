/*
 * Listens for hierarchy changes and sets the panel's adapter visible or hidden, depending on
 * whether the panel has a parent.
 */
package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

/** Shows the panel's model while the panel has a parent and hides it when the panel is taken out. */
internal class LuxPanelParentListener(private val lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  override fun hierarchyChanged(e: HierarchyEvent) {
    // Acts only while the lifetime is alive, only on parent changes, and only when the panel
    // itself changed, so parent changes of its ancestors are ignored.
    if (!lifetime.isAlive || e.changeFlags.toInt() and HierarchyEvent.PARENT_CHANGED == 0 || e.changed !== panel) return
    panel.adapter?.setVisible(panel.parent != null)
  }
}
