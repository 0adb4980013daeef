/*
 * Wires up the project view tree's input: selecting several separate nodes, opening nodes by
 * double-click or by an action on the selection, and a context menu from a named action group.
 * Opening always goes through the node's navigate, and items that are not
 * ThinClientProjectViewNode are skipped.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import com.intellij.ui.PopupHandler
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree
import javax.swing.tree.TreeModel
import javax.swing.tree.TreeSelectionModel

class ThinClientProjectViewTree(val project: Project, model: TreeModel) : JTree(model)

/** Lets the tree select several nodes at once. */
class ThinClientProjectViewPaneCreateComponentInstaller(private val tree: JTree) {
    fun installOn(component: JTree) {
        // Lets the user pick nodes that are not next to each other, and the Enter action then
        // opens them together.
        component.selectionModel.selectionMode = TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
    }
}

/** Opens the node double-clicked. */
class ThinClientProjectViewPaneCreateComponentMouseListener : MouseAdapter() {
    override fun mouseClicked(e: MouseEvent) {
        // Only a click count of exactly two opens a node; single and triple clicks do nothing.
        if (e.clickCount != 2) return
        // Events from sources other than a tree are ignored, and a click where there is no row
        // gives no path and opens nothing.
        val tree = e.source as? JTree ?: return
        (tree.getPathForLocation(e.x, e.y)?.lastPathComponent as? ThinClientProjectViewNode)?.navigate()
    }
}

/** Opens the nodes selected. */
class ThinClientProjectViewPaneInitTreeHandlersEnterHandler : DumbAwareAction() {
    override fun actionPerformed(e: AnActionEvent) {
        // When the event carries no selected items, nothing is opened.
        e.getData(PlatformCoreDataKeys.SELECTED_ITEMS)?.filterIsInstance<ThinClientProjectViewNode>()?.forEach { it.navigate() }
    }
}

/** Shows the backend's action group [groupId] as the tree's context menu. */
class ThinClientProjectViewPopupMenu(tree: JTree, groupId: String) {
    init {
        PopupHandler.installPopupMenu(tree, groupId)
    }
}
