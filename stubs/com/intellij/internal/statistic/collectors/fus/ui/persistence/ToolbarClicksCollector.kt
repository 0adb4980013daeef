// Stand-in for the host framework: usage statistics of toolbar clicks; the stand-in collects none.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.MouseEvent

object ToolbarClicksCollector {
  @JvmStatic fun record(action: AnAction, place: String, e: MouseEvent, context: DataContext) {}
}
