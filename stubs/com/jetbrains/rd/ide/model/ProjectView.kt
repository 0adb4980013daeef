// Stand-in for the host's remote-protocol model: a project-view pane of the backend, the nodes of its tree and drag-and-drop kinds.
package com.jetbrains.rd.ide.model

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ui.icons.IconModel
import java.util.concurrent.CopyOnWriteArrayList

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None }

enum class RdDndTargetType { Default }

/** A node of the pane's tree; [parentId] is null for the nodes under the root. */
class RdProjectViewNode(val id: Int, val parentId: Int?, val name: String, val dndTargetType: RdDndTargetType = RdDndTargetType.Default)

class RdProjectViewPane(val id: String, val name: String, val weight: Int, val icon: IconModel?, val popupActionGroup: String, val dndEnabled: Boolean) {
  val nodes = CopyOnWriteArrayList<RdProjectViewNode>()
  val navigate = RdCall<Int, Unit>()
  val runDndAction = RdCall<AbstractRdProjectViewDndAction, Unit>()
}

data class RdFileId(val id: Int)
