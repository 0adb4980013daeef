/*
 * Finds the front end's own session by asking the application's session manager for all its
 * sessions and taking the first whose client id equals ThinClientId's fake protocol id.
 */
package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service

/** The application session this front end registered for its connection to the backend, if connected. */
fun getFrontendAppSessionOrNull(): ClientAppSession? =
  ApplicationManager.getApplication().service<ClientSessionsManager<ClientAppSession>>().sessions
    .firstOrNull { it.clientId == ThinClientId.getFakeProtocolId() }

/**
 * Throws IllegalStateException when no such session exists.
 */
fun getFrontendAppSession(): ClientAppSession = getFrontendAppSessionOrNull() ?: error("not connected to a backend")
