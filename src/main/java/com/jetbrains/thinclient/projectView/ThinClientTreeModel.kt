/*
 * Presents the backend's flat node list of a project view pane as a Swing tree, and finds a node
 * in that tree. ThinClientTreeModel works out each node's children on demand by scanning
 * binding.model.nodes for a matching parent id, and keeps one wrapper per node id for as long as
 * its descriptor stays the same object. refresh and invalidate only fire events to the listeners,
 * and the tree then reads the current list again. ThinClientTreeVisitor walks paths from the root
 * and goes down only through ancestors of the wanted id.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.rd.ide.model.RdProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The backend's project tree of a pane: the children of a node are the model's nodes whose parent it is. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
    /**
     * The root wraps no descriptor, so its id is null and its children are the nodes whose
     * parentId is null.
     */
    private val root = ThinClientProjectViewNode(binding, null)
    private val nodes = ConcurrentHashMap<Int, ThinClientProjectViewNode>()
    private val listeners = CopyOnWriteArrayList<TreeModelListener>()

    private fun children(parent: Any?): List<ThinClientProjectViewNode> {
        val parentId = (parent as? ThinClientProjectViewNode)?.id
        // Each call scans the whole node list. When the backend sends a new descriptor object for
        // an existing id, the cached wrapper is replaced, so the tree sees a new node after an
        // update.
        return binding.model.nodes.filter { it.parentId == parentId }.map { descriptor ->
            nodes[descriptor.id]?.takeIf { it.descriptor === descriptor }
                ?: ThinClientProjectViewNode(binding, descriptor).also { nodes[descriptor.id] = it }
        }
    }

    override fun getRoot(): Any = root
    override fun getChild(parent: Any?, index: Int): Any = children(parent)[index]
    override fun getChildCount(parent: Any?): Int = children(parent).size
    /**
     * The root is never a leaf, even while the backend has sent no nodes.
     */
    override fun isLeaf(node: Any?): Boolean = node !== root && children(node).isEmpty()
    /**
     * Returns -1 when child is not among the current children.
     */
    override fun getIndexOfChild(parent: Any?, child: Any?): Int = children(parent).indexOf(child)
    override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

    override fun addTreeModelListener(l: TreeModelListener) {
        listeners.add(l)
    }

    override fun removeTreeModelListener(l: TreeModelListener) {
        listeners.remove(l)
    }

    fun runOrInvokeLater(action: () -> Unit) {
        // Off the event dispatch thread, the action is queued and runs after this call has
        // returned.
        if (SwingUtilities.isEventDispatchThread()) action() else SwingUtilities.invokeLater(action)
    }

    /** Reloads the whole tree. */
    fun invalidate() = refresh(listOf(TreePath(root)), true)

    /** Tells the tree that the nodes on [paths] changed, with their subtrees when [structure] is set. */
    fun refresh(paths: List<TreePath>, structure: Boolean) {
        for (path in paths) {
            val event = TreeModelEvent(this, path)
            // Each path gets its own event with no child indices, so the listeners reload the node
            // itself, or its whole subtree when structure is set.
            listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
        }
    }
}

/** Finds the node [id] of the pane's tree, going down only the branch that holds it. */
class ThinClientTreeVisitor(private val model: RdProjectViewPane, private val id: Int) : TreeVisitor {
    override fun visit(path: TreePath): TreeVisitor.Action {
        // The root, whose id is null, and any path end that is not a node are always entered.
        val nodeId = (path.lastPathComponent as? ThinClientProjectViewNode)?.id ?: return TreeVisitor.Action.CONTINUE
        return when {
            nodeId == id -> TreeVisitor.Action.INTERRUPT
            // The ancestor chain of id is rebuilt on every visit. For node 7 under 3, under a
            // top-level node 1, the chain is 3, 1: those two are entered and every other node is
            // skipped. An id the model does not hold has an empty chain, so every branch is
            // skipped.
            nodeId in generateSequence(parentOf(id)) { parentOf(it) } -> TreeVisitor.Action.CONTINUE
            else -> TreeVisitor.Action.SKIP_CHILDREN
        }
    }

    private fun parentOf(nodeId: Int): Int? = model.nodes.firstOrNull { it.id == nodeId }?.parentId
}
