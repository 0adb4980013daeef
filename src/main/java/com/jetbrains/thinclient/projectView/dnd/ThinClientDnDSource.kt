/*
 * Provides the drag-and-drop source for the thin-client project view. A drag can start from the
 * selected nodes and carries their ids and the first node's name. If a drag of those items ends
 * without being accepted and the drop point lies outside the window's root pane, the backend is
 * asked to copy them to the client file system. The labels for dragged local files come from
 * message keys that decodeString builds from the companion tables, which are filled once and then
 * cached for each index.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {

  /**
   * Any selected object allows the check to pass, even one that is not a node, so startDragging
   * may still refuse the drag.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  /**
   * Selected objects that are not nodes are ignored. The result is null when no node is selected
   * or none has an id, and the label is the first node's name even if that node has no id.
   */
  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val selectedNodes = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
    if (selectedNodes.isEmpty()) return null
    val name = selectedNodes.first().getName()

    val ids = selectedNodes.mapNotNull { it.id }
    return if (ids.any()) DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids)) else null
  }

  /**
   * Other attached object types give no name.
   */
  override fun getName(bean: DnDDragStartBean): String? {
    return when (val attachedObject = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> attachedObject.name
      is ThinClientDndAttachedObject.LocalFiles -> getCopiedFileName(attachedObject)
      else -> null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    // A drop that a target accepted needs no further work, so only unaccepted drags of project
    // view items go on.
    if (dragEvent == null || dropEvent == null) return
    if (dropEvent.dropSuccess) return
    val source = dragEvent.attachedObject as? ThinClientDndAttachedObject.ProjectViewItems ?: return
    // The work runs on the EDT because it reads Swing geometry, and it is launched in the
    // binding's lifetime scope, so it is cancelled when that lifetime ends.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT){
      val dropPoint = dropEvent.location ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // This changes dropPoint in place to root-pane coordinates before the bounds test. For
      // example, a root pane at screen x 100 with width 800 and a drop at screen x 950 gives 850,
      // which lies outside, so the copy request is sent.
      SwingUtilities.convertPointFromScreen(dropPoint, rootPane)
      if (rootPane.contains(dropPoint)) return@launch

      val action = createProjectViewToClientFsDndRequest(source) ?: return@launch
      // The backend request runs off the EDT, on the Default dispatcher.
      withContext(Dispatchers.Default) { scheduleRunDndActionOnBackend(action, pane) }
    }
  }

  /**
   * Every dragged id is copied with no ordering, and the result is never null.
   */
  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(
      source.ids,
      RdDndActionType.Copy,
      RdDndOrderType.None)

  }

  /**
   * An unsupported flavor, an IO failure or an empty list falls back to the message with no
   * arguments. Otherwise the message gets the first file's name and the count of the other files,
   * so three files give that name and 2.
   */
  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
    val transferable = data.filesTransferable
    val files = try {
      @Suppress("UNCHECKED_CAST")
      transferable?.takeIf { it.isDataFlavorSupported(DataFlavor.javaFileListFlavor) }?.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
    }
    catch (e: UnsupportedFlavorException) {
      null
    }
    catch (e: IOException) {
      null
    }

    return files?.takeIf { it.isNotEmpty() }?.let {
      PlatformFrontendSplitBundle.message(decodeString(944840797, 944843353, -944857285), it.first().name, it.size - 1)
    } ?: PlatformFrontendSplitBundle.message(decodeString(944840786, -944849801, -944857285))

  }

  // Strings are kept encoded and decoded on first use.
  private companion object {
    /**
     * These are applied by character position, j % 7.
     */
    private val CHUNK_MASKS = intArrayOf(1, 107, 52, 3, 53, 12, 121)

    private val BYTE_PERMUTATION = intArrayOf(
      38, 119, 65, 208, 14, 112, 18, 247, 121, 96,
      196, 60, 234, 51, 76, 24, 243, 144, 49, 242,
      202, 191, 123, 161, 147, 167, 137, 221, 115, 216,
      61, 207, 168, 111, 229, 26, 75, 249, 58, 10,
      15, 127, 250, 194, 170, 178, 20, 248, 56, 5,
      142, 117, 71, 189, 34, 109, 59, 140, 251, 148,
      209, 151, 47, 105, 116, 25, 102, 7, 12, 218,
      244, 95, 85, 54, 226, 232, 212, 81, 199, 152,
      172, 35, 135, 62, 108, 169, 231, 13, 53, 235,
      1, 6, 227, 238, 187, 205, 29, 11, 175, 100,
      230, 132, 206, 129, 44, 101, 195, 32, 149, 154,
      192, 78, 77, 122, 159, 93, 40, 16, 219, 237,
      126, 162, 176, 201, 158, 225, 245, 236, 254, 89,
      200, 156, 103, 204, 92, 130, 27, 177, 136, 213,
      0, 2, 30, 133, 197, 83, 252, 4, 124, 181,
      143, 183, 153, 128, 145, 80, 67, 131, 118, 91,
      182, 22, 163, 186, 150, 141, 214, 23, 98, 70,
      203, 52, 185, 190, 106, 138, 48, 179, 88, 188,
      79, 97, 57, 217, 66, 99, 224, 87, 166, 8,
      68, 233, 165, 94, 86, 171, 198, 134, 220, 223,
      173, 240, 36, 104, 42, 74, 239, 139, 211, 215,
      246, 21, 9, 164, 64, 110, 63, 241, 82, 210,
      73, 45, 180, 222, 50, 120, 31, 39, 69, 193,
      41, 28, 55, 84, 3, 17, 107, 146, 174, 33,
      255, 90, 114, 113, 155, 253, 43, 125, 228, 184,
      46, 72, 37, 157, 160, 19)

    /**
     * The two unpack calls run once when the companion is initialized, and they append to the list
     * in order, which sets each string's index.
     */
    private val encodedStrings: Array<String> = ArrayList<String>(9).also {
      unpackChunks("", 4, 57, it)
      unpackChunks("", ' '.code, 13, it)
    }.toTypedArray()

    /**
     * This uses the same indexes as encodedStrings, and each slot is filled the first time it is
     * decoded.
     */
    private val decodedStrings = arrayOfNulls<String>(9)

    // Splits length-prefixed chunks and removes the first encoding layer.
    private fun unpackChunks(data: String, firstLength: Int, key: Int, out: MutableList<String>) {
      // After the first chunk, each chunk is preceded by one character that holds its length, and
      // the loop stops when start reaches the end of the data.
      var start = 0
      var length = firstLength
      while (true) {
        val chunk = data.substring(start, start + length).toCharArray()
        for (j in chunk.indices) {
          chunk[j] = (chunk[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        out.add(String(chunk).intern())
        start += length
        if (start >= data.length) return
        length = data[start].code
        start++
      }
    }

    fun decodeString(indexSeed: Int, keySeed: Int, salt: Int): String {
      // Only the low 16 bits select the slot, so a cached string is returned without decoding it
      // again.
      val index = (indexSeed xor salt xor 0xffffbf6e.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index].toCharArray()
      // The first character's low byte picks a shift from the table, and that shift is subtracted
      // modulo 256 from both the low and the second byte of the key.
      val shift = BYTE_PERMUTATION[chars[0].code and 0xff]
      val key = keySeed xor salt
      var evenKey = (key and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((key and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate running keys. After each character, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character; for example, a key of 16
      // and a decoded character of 65 give 67.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      return String(chars).intern().also { decodedStrings[index] = it }
    }
  }
}
