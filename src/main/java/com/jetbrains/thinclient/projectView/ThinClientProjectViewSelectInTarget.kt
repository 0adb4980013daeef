/*
 * Implements the select-in target by walking the pane's tree with a visitor.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Selects in the pane the node of the context's file. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
    override fun selectIn(context: SelectInContext, requestFocus: Boolean) {
        pane.select(TreeVisitor {
            // The walk stops at the first node whose file equals the context's file, and other
            // nodes are passed over. If the context has no file, the first node that is not a
            // ThinClientProjectViewNode, or has no file, stops the walk.
            if ((it.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == context.virtualFile) TreeVisitor.Action.INTERRUPT
            else TreeVisitor.Action.CONTINUE
        }, requestFocus)
    }
}
