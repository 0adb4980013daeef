// Stand-in for the host framework: base of the panes of the project view, keeping their tree and its selection.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.UiDataProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractProjectViewPane implements Disposable, UiDataProvider {
  protected final Project myProject;
  protected JTree myTree;
  private List<TreePath> myExpandedPaths = Collections.emptyList();

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  public abstract String getId();
  public abstract int getWeight();
  public abstract String getTitle();
  public abstract Icon getIcon();
  public abstract JComponent createComponent();
  public abstract SelectInTarget createSelectInTarget();
  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);
  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return false; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return false; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return false; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return false; }
  public boolean supportsSortByType() { return false; }
  public boolean supportsSortByTime() { return false; }

  public JTree getTree() {
    return myTree;
  }

  /**
   * Puts no data into the sink, whereas the platform's pane supplies its selection data there.
   */
  @Override
  public void uiDataSnapshot(DataSink sink) {
  }

  @Override
  public void dispose() {
    myTree = null;
  }

  public Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    Object[] result = new Object[paths.length];
    // Each last path component is taken as it is, whereas the platform's pane takes the user
    // object of the tree node.
    for (int i = 0; i < paths.length; i++) result[i] = paths[i].getLastPathComponent();
    return result;
  }

  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> result = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (nodeClass.isInstance(object)) result.add(nodeClass.cast(object));
    }
    return result;
  }

  protected void saveExpandedPaths() {
    Object root = myTree.getModel().getRoot();
    myExpandedPaths = root == null ? Collections.emptyList() : Collections.list(myTree.getExpandedDescendants(new TreePath(root)));
  }

  protected void restoreExpandedPaths() {
    for (TreePath path : myExpandedPaths) myTree.expandPath(path);
  }
}
