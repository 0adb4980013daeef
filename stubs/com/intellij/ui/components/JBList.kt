// Stand-in for the host framework: lists.
package com.intellij.ui.components

import javax.swing.JList
import javax.swing.ListModel

open class JBList<E>(model: ListModel<E>) : JList<E>(model) {
  /**
   * A flag only; the host toggles expanding clipped items by it.
   */
  var isExpandableItemsEnabled: Boolean = false
}
