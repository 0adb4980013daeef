/*
 * Decides whether an action group contains a backend action, either directly or inside any nested
 * group. Until afterActionRegistration is first called, every group counts as local. Answers are
 * cached in two concurrent sets, except for live groups, whose answer may change.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.BackendActionTrait
import java.util.concurrent.ConcurrentHashMap

internal class ActionGroupExpansionStrategy {
  @Volatile
  private var hasDelegatingActions = false
  private val localGroupCache = ConcurrentHashMap.newKeySet<ActionGroup>()
  private val delegatingGroupCache = ConcurrentHashMap.newKeySet<ActionGroup>()

  fun afterActionRegistration() {
    hasDelegatingActions = true
    // Clearing the local answers makes each group be checked again against newly registered
    // actions; the delegating set is left as it is.
    localGroupCache.clear()
  }

  fun isDelegating(group: ActionGroup): Boolean {
    if (!hasDelegatingActions) {
      return false
    }
    if (group is BackendActionTrait) {
      return true
    }

    if (delegatingGroupCache.contains(group)) {
      return true
    }
    if (localGroupCache.contains(group)) {
      return false
    }

    // Children are checked depth first, and the scan stops at the first delegating child.
    for (action in group.getChildren(null)) {
      if (isDelegating(action)) {
        if (!canChangeDelegationStatus(group)) {
          delegatingGroupCache.add(group)
        }
        return true
      }
    }

    if (!canChangeDelegationStatus(group)) {
      localGroupCache.add(group)
    }
    return false
  }

  // Results for groups whose delegation status can change are not cached.
  private fun canChangeDelegationStatus(group: ActionGroup): Boolean =
    if (group is LiveActionGroup) {
      true
    }
    else {
      false
    }

  private fun isDelegating(action: AnAction): Boolean {
    if (action is BackendActionTrait) {
      return true
    }
    if (action !is ActionGroup) {
      return false
    }
    return isDelegating(action)
  }
}
