// Stand-in for the host framework: a group standing for another group.
package com.intellij.openapi.actionSystem

open class ActionGroupWrapper(val delegate: ActionGroup) : ActionGroup() {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = delegate.getChildren(e)
}
