// Stand-in for the host framework: the split action's key that forbids splitting a file's tab.
package com.intellij.ide.actions

import com.intellij.openapi.util.Key

object SplitAction {
  @JvmField val FORBID_TAB_SPLIT = Key.create<Boolean>("FORBID_TAB_SPLIT")
}
