// Stand-in for the host framework: tree helpers (walking a tree model with a visitor, making paths visible, selecting).
package com.intellij.util.ui.tree;

import com.intellij.ui.tree.TreeVisitor;
import org.jetbrains.concurrency.Promise;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class TreeUtil {
  /**
   * An empty body here, unlike the host framework's TreeUtil, which adds its navigation key
   * actions to the tree.
   */
  public static void installActions(JTree tree) {
  }

  /** Walks the model depth first from its root; returns the path the visitor stops at, or null. */
  public static TreePath visit(TreeModel model, TreeVisitor visitor) {
    Object root = model.getRoot();
    return root == null ? null : visit(model, new TreePath(root), visitor);
  }

  private static TreePath visit(TreeModel model, TreePath path, TreeVisitor visitor) {
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    if (action == TreeVisitor.Action.CONTINUE) {
      Object node = path.getLastPathComponent();
      for (int i = 0; i < model.getChildCount(node); i++) {
        TreePath found = visit(model, path.pathByAddingChild(model.getChild(node, i)), visitor);
        if (found != null) return found;
      }
    }
    return null;
  }

  public static Promise<TreePath> promiseMakeVisible(JTree tree, TreeVisitor visitor) {
    TreePath path = visit(tree.getModel(), visitor);
    if (path != null) tree.makeVisible(path);
    return new Promise<>(path);
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
