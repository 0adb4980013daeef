/*
 * Application service with a single mutable field; wireStats stays null until something assigns
 * it, and it can be set back to null.
 */
package com.jetbrains.thinclient.lux

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.diagnostics.wire.WireStats

/** Client-wide state of the remote UI panels: the statistics of the wire their models travel on, when gathered. */
class LuxClientService {
  var wireStats: WireStats? = null

  companion object {
    /**
     * Taken from the application's service container, so one instance is shared.
     */
    @JvmStatic fun getInstance(): LuxClientService = ApplicationManager.getApplication().service()
  }
}
