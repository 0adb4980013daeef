// Stand-in for the host framework: running work on the event dispatch thread and waiting for it.
package com.intellij.util.ui

import javax.swing.SwingUtilities

object EdtInvocationManager {
  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }
}
