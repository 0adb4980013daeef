// Stand-in for the host framework: a group of actions.
package com.intellij.openapi.actionSystem

abstract class ActionGroup : AnAction() {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}
