// Stand-in for the host framework: running on the event dispatch thread.
package com.intellij.util.ui

import javax.swing.SwingUtilities

object UIUtil {
  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }
}
