/*
 * Drag-and-drop requests of the project view, plus file descriptors. Every drop kind carries an
 * action type and an order type through the shared abstract base.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

abstract class AbstractRdProjectViewDndAction(val actionType: RdDndActionType, val orderType: RdDndOrderType)

/**
 * Items given by int ids, dropped on a target id.
 */
class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/**
 * Files from the client's file system, given as path strings and dropped on a target id.
 */
class DndFileFromClientFsToBackend(val files: List<String>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

/**
 * Only item ids, with no target id.
 */
class DndFileFromBackendToClientFs(val ids: List<Int>, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

class RdFileType(val name: String)

/**
 * content and fileType are nullable, so a file can be described without its bytes or its type.
 */
class RdFileProperties(
  val name: String,
  val path: String,
  val length: Long,
  val isWritable: Boolean,
  val isValid: Boolean,
  val isSplitForbidden: Boolean,
  val content: ByteArray?,
  val fileType: RdFileType?,
)
