// Stand-in for the host's remote-protocol client: drag-and-drop source and target of a project-view pane.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientSource(pane: AbstractProjectViewPane) : DnDSource {
  open fun getName(bean: DnDDragStartBean): String? = null
}

/** On a drop, hands the dragged object and the node under the drop point to [execute]. */
abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun drop(event: DnDEvent) {
    val source = getSource(event.attachedObject ?: return) ?: return
    val path = pane.tree.getClosestPathForLocation(event.point.x, event.point.y) ?: return
    val target = getTarget(path) ?: return
    execute(source, target, RdDndOrderType.None, if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move)
  }
}
