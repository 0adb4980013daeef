// Stand-in for the host framework: the start-up state; the pending initial start, if the host started one.
package com.intellij.platform.ide.bootstrap

import kotlinx.coroutines.CompletableDeferred

object StartupUtil {
  @JvmField var isInitialStart: CompletableDeferred<Boolean>? = null
}
