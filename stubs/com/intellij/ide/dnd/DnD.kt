// Stand-in for the host framework: drag-and-drop sources, targets, their events and the manager keeping them.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

enum class DnDAction { COPY, MOVE }

class DnDDragStartBean(val attachedObject: Any)

class DnDEvent(val action: DnDAction, val attachedObject: Any?, val point: Point)

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean
  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?
  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

interface DnDTarget {
  fun drop(event: DnDEvent)
}

interface DnDNativeTarget : DnDTarget {
  class EventInfo(val transferable: Transferable)
}

class DnDManager {
  val sources = CopyOnWriteArrayList<Pair<DnDSource, JComponent>>()
  val targets = CopyOnWriteArrayList<Pair<DnDTarget, JComponent>>()

  fun registerSource(source: DnDSource, component: JComponent) {
    sources.add(source to component)
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    targets.add(target to component)
  }

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
