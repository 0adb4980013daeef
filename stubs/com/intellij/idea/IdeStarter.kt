// Stand-in for the host framework: the IDE application starter, started by the host launcher.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter {
  open fun premain(args: List<String>) {}

  open suspend fun start(args: List<String>) = coroutineScope {
    val app = ApplicationManager.getApplication()
    openProjectIfNeeded(args, app, this, app.messageBus.syncPublisher(AppLifecycleListener.TOPIC))
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope,
                                                 publisher: AppLifecycleListener) {}

  open fun canProcessExternalCommandLine(): Boolean = false

  open suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    CliResult(1, "not supported")
}
