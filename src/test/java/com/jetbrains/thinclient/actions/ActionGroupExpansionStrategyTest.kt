/*
 * Tests when ActionGroupExpansionStrategy reports a group as delegating. An ordinary group holding
 * a BackendActionTrait action, even two levels down, is reported only once afterActionRegistration
 * has run after it got that action. A LiveActionGroup is judged on its children at the moment of
 * the query.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.BackendActionTrait
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ActionGroupExpansionStrategyTest {
  /**
   * The children array is mutable so that a test can swap it after a first query.
   */
  private class Group(vararg children: AnAction) : ActionGroup() {
    var children = arrayOf(*children)
    override fun getChildren(e: AnActionEvent?): Array<AnAction> = children
  }

  private class LiveGroup(var children: Array<AnAction>) : LiveActionGroup() {
    override fun getChildren(e: AnActionEvent?): Array<AnAction> = children
  }

  private class BackendAction : AnAction(), BackendActionTrait {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  @Test
  fun `groups holding backend actions are delegating once actions are registered`() {
    val strategy = ActionGroupExpansionStrategy()
    // The backend action sits two groups deep, so the strategy has to look through nested groups.
    val nested = Group(Group(BackendAction()))
    // The group already holds a backend action, but no registration has run yet.
    assertFalse(strategy.isDelegating(nested))

    strategy.afterActionRegistration()
    assertTrue(strategy.isDelegating(nested))

    val local = Group(object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) {}
    })
    assertFalse(strategy.isDelegating(local))
    local.children = arrayOf(BackendAction())
    // Swapping in a backend action alone leaves the answer unchanged until the next
    // afterActionRegistration.
    assertFalse(strategy.isDelegating(local))
    strategy.afterActionRegistration()
    assertTrue(strategy.isDelegating(local))

    val live = LiveGroup(arrayOf())
    assertFalse(strategy.isDelegating(live))
    live.children = arrayOf(BackendAction())
    // No registration call comes between the swap and this query, yet the live group now counts.
    assertTrue(strategy.isDelegating(live))
  }
}
