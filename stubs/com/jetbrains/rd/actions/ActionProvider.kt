// Stand-in for the host's remote-protocol framework: ids of the actions shared with the backend; the stand-in host shares none.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction

object ActionProvider {
  @JvmStatic fun getId(action: AnAction): String? = null
}
