// Stand-in for the host framework: the executor that runs tasks on the Swing thread.
package com.intellij.util.concurrency

import java.util.concurrent.Executor
import javax.swing.SwingUtilities

class EdtExecutorService private constructor() : Executor {
  override fun execute(command: Runnable) = SwingUtilities.invokeLater(command)

  companion object {
    private val instance = EdtExecutorService()

    @JvmStatic fun getInstance(): EdtExecutorService = instance
  }
}
