/*
 * Wraps one descriptor of the backend's project tree as a platform tree node, and sends navigation
 * requests for it to the backend through the pane binding's model.
 */
package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdProjectViewNode
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import kotlinx.coroutines.launch

/** A node of the backend's project tree; the root has no [descriptor]. */
class ThinClientProjectViewNode(private val binding: ThinClientProjectViewPaneBinding, val descriptor: RdProjectViewNode?)
  : AbstractTreeNode<RdProjectViewNode?>(binding.project, descriptor) {
    /**
     * This is null only for the root, which has no descriptor.
     */
    val id: Int? get() = descriptor?.id

    /** The file the node stands for; nothing hands the backend's files to the nodes yet. */
    val virtualFile: VirtualFile? = null

    fun getName(): String? = descriptor?.name

    /** Asks the backend to open the node. */
    fun navigate() {
        // The root has no id, so navigating it does nothing.
        val id = id ?: return
        binding.lifetime.coroutineScope.launch { binding.model.navigate.startSuspending(binding.lifetime, id) }
    }

    /**
     * Gives an empty string for the root.
     */
    override fun toString(): String = getName() ?: ""
}
