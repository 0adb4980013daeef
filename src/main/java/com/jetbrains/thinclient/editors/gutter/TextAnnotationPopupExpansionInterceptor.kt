package com.jetbrains.thinclient.editors.gutter

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext

/** Expansion of the popup groups of text annotations in the editor gutter, where this front end takes it over. */
object TextAnnotationPopupExpansionInterceptor {
  /** The expanded actions, or null to leave the group to the usual expansion; the source defines no such popup. */
  fun tryIntercept(context: DataContext, place: String, group: ActionGroup): List<AnAction>? = null
}
