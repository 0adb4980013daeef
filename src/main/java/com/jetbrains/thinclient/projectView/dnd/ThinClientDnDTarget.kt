/*
 * Handles drops onto the thin client's project view tree by turning the dragged object into a
 * source and the tree node under the cursor into a target, then scheduling the drop action on the
 * backend. Items already in the view are sent as their ids, while files dragged from the local
 * file system are first converted to remote file addresses. The base class calls getSource and
 * getTarget to resolve what is dropped where, and execute performs the drop.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? = path.lastPathComponent as? ThinClientProjectViewNode

  /**
   * A node without a descriptor, or whose descriptor declares no target type, falls back to
   * Default.
   */
  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType = target.descriptor?.dndTargetType ?: RdDndTargetType.Default

  override fun execute(source: ThinClientDndAttachedObject,
                       target: ThinClientProjectViewNode,
                       orderType: RdDndOrderType,
                       actionType: RdDndActionType) {
    // A target node without an id cannot be named to the backend, so the drop is ignored.
    val targetId: Int = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        scheduleRunDndActionOnBackend(DndItemsInsideSelf(source.ids, targetId, actionType, orderType), pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val filesTransferable = source.filesTransferable
        val flavor = DataFlavor.javaFileListFlavor
        // the file list is dropped silently when the transferable cannot deliver it
        val sourceFiles: List<*> = (if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
          try {
            filesTransferable.getTransferData(flavor) as? List<*>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null) ?: return
        // Each entry is cast to File, as the javaFileListFlavor list promises; an empty list ends
        // the drop without contacting the backend.
        val remoteFiles = sourceFiles.map { toRemoteFileAddress((it as File).absolutePath) }.takeIf { it.isNotEmpty() } ?: return
        scheduleRunDndActionOnBackend(DndFileFromClientFsToBackend(remoteFiles, targetId, actionType, orderType), pane)
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any) : ThinClientDndAttachedObject? {
    when (obj) {
      is ThinClientDndAttachedObject -> return obj
      is DnDNativeTarget.EventInfo -> {
        // Native drags that offer no file list, such as plain text, yield no source at all.
        if (!isFileFromLocalFileSystem(obj)) return null
        return ThinClientDndAttachedObject.LocalFiles(obj.transferable)

      }
      else -> return null
    }
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
    //if event contains file list flavor then it definitely comes from local filesystem
    return eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }

}
