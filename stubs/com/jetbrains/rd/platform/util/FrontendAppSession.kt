// Stand-in for the host's remote-development platform: the front end's application session of a data context.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service

fun DataContext.getFrontendAppSession(): ClientAppSession? =
  ApplicationManager.getApplication().service<ClientSessionsManager<ClientAppSession>>().sessions.firstOrNull()
