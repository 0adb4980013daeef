/*
 * Gives launch code the session model and the ready value through one application-level service.
 */
package com.jetbrains.thinclient.launch

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.jetbrains.thinclient.session.model.ThinClientSessionHolder
import com.jetbrains.thinclient.session.model.ThinClientSessionModel

/** The application-wide parts the launch and the link handling use. */
class AppServices {
  /** The value of the protocol's ready property once the protocol is ready. */
  fun getReadyState(): Boolean = true

  /**
   * Reads the session holder on every call, so it returns whatever session is current at that
   * moment.
   */
  fun codeWithMeSession(): ThinClientSessionModel = ThinClientSessionHolder.session

  companion object {
    /**
     * Taken from the application's service container, so one instance is shared.
     */
    @JvmStatic fun getInstance(): AppServices = ApplicationManager.getApplication().service()
  }
}
