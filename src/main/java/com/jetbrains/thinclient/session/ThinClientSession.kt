/*
 * Gives one shared logger for the session classes.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger

object ThinClientSession {
  private val logger = Logger.getInstance(ThinClientSession::class.java)

  @JvmStatic fun getLogger(): Logger = logger
}
