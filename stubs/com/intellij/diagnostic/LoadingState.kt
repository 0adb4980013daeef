// Stand-in for the host framework: the loading states of the application; it is ready once the launcher set it up.
package com.intellij.diagnostic

import com.intellij.openapi.application.ApplicationManager

enum class LoadingState {
  APP_READY;

  fun isOccurred(): Boolean = runCatching { ApplicationManager.getApplication() }.isSuccess
}
