// Stand-in for the host framework: scroll panes, tree speed search and context menus of components.
package com.intellij.ui

import java.awt.Component
import java.util.WeakHashMap
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.JTree

object ScrollPaneFactory {
  @JvmStatic fun createScrollPane(view: Component?): JScrollPane = JScrollPane(view)
}

class TreeUIHelper {
  /**
   * Does nothing, unlike the host, which adds speed search.
   */
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}

/** Keeps the id of the action group each component shows as its context menu. */
object PopupHandler {
  val groups = WeakHashMap<JComponent, String>()

  /**
   * Adds no mouse listener, so no menu appears, unlike the host.
   */
  @JvmStatic fun installPopupMenu(component: JComponent, groupId: String) {
    synchronized(groups) { groups[component] = groupId }
  }
}
