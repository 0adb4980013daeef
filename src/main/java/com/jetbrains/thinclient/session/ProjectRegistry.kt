/*
 * Drops the client sessions of a closing project, as one service per application.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The projects the host's client sessions are registered for. */
class ProjectRegistry {
  /** Releases [project]: its client sessions are dropped. */
  fun projectClosing(project: Project) {
    // This empties the sessions collection of the project's manager in place, so every holder of
    // that collection sees it cleared.
    project.service<ClientSessionsManager<ClientProjectSession>>().sessions.clear()
  }

  companion object {
    @JvmStatic fun getInstance(): ProjectRegistry = ApplicationManager.getApplication().service()
  }
}
