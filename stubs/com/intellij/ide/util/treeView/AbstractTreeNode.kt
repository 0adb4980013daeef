// Stand-in for the host framework: a node of a tree view, holding its value.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

abstract class AbstractTreeNode<T>(val project: Project?, val value: T)
