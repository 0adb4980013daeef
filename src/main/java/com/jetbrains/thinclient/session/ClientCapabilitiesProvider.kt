/*
 * Holds the fixed set of feature numbers the client reports, as one service per application.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service

/** The features the client supports, as the host validates them. */
class ClientCapabilitiesProvider {
  /** The host feature the connector turns on (1). */
  val capabilities: Set<Int> = setOf(1)

  companion object {
    // Resolves the application-level service, so every caller gets the same instance.
    @JvmStatic fun getInstance(): ClientCapabilitiesProvider = ApplicationManager.getApplication().service()
  }
}
