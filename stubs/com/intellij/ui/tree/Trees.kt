// Stand-in for the host framework: tree visitors and the tree model that loads in the background (here: at once).
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import com.intellij.util.ui.tree.TreeUtil
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN }
}

class AsyncTreeModel(model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  /** The first path the visitor stops at, or null. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath> = Promise(TreeUtil.visit(this, visitor))
}
