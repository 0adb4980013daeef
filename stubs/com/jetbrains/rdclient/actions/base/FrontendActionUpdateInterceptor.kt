// Stand-in for the host's remote-protocol client: the newer action update interceptor, off in the stand-in host.
package com.jetbrains.rdclient.actions.base

import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor

class FrontendActionUpdateInterceptor : ActionUpdaterInterceptor {
  companion object {
    @JvmStatic fun isNewActionUpdateEnabled(): Boolean = false
  }
}
