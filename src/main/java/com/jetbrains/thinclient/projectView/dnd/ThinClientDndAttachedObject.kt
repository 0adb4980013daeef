/*
 * Describes what a drag carries: either ids of a pane's tree nodes or a transferable of local
 * files. It also starts a drag-and-drop action on the backend. The launch returns at once, and
 * terminating the pane's lifetime ends the coroutine.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.launch
import java.awt.datatransfer.Transferable

/** What is dragged out of or onto a pane: items of its tree, or files of the local file system. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val name: String?, val ids: List<Int>) : ThinClientDndAttachedObject()

  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}

/** Runs [action] on the backend within the pane's lifetime, without waiting for it. */
internal fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  val lifetime = pane.binding.lifetime
  // The same lifetime scopes both the coroutine and the call, so the call does not outlive the
  // pane.
  lifetime.coroutineScope.launch { pane.binding.model.runDndAction.startSuspending(lifetime, action) }
}
