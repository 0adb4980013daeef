// Stand-in for the host framework: a queue that merges the updates queued within its time span and runs them on the event thread.
package com.intellij.util.ui.update

import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.SwingUtilities
import javax.swing.Timer

abstract class Update(val identity: Any) : Runnable {
  /** Whether this update makes [update] needless. */
  open fun canEat(update: Update): Boolean = false
}

/**
 * isActive and the modality component are ignored here, and updates are merged only through
 * canEat, not by equal identity as the host framework's queue does.
 */
open class MergingUpdateQueue(val name: String, var mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: JComponent?) {
  private val pending = mutableListOf<Update>()
  private val timer = Timer(mergingTimeSpan) { flush() }.apply { isRepeats = false }

  fun queue(update: Update) {
    synchronized(pending) {
      pending.removeAll { update.canEat(it) }
      pending.add(update)
    }
    SwingUtilities.invokeLater {
      timer.initialDelay = mergingTimeSpan
      timer.restart()
    }
  }

  private fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  companion object {
    @JvmField val ANY_COMPONENT: JComponent = JPanel()
  }
}
