/*
 * Checks that ProjectCloseHandler, when a project is closing, releases its client sessions only if
 * the project carries an RD project id. Of two projects that each get one guest session, only the
 * project with the id ends with none.
 */
package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectImpl
import com.jetbrains.rd.platform.RD_PROJECT_ID_KEY
import com.jetbrains.rdclient.client.ClientProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ProjectCloseHandlerTest {
  @Test
  fun `releases the client sessions of a closing project the protocol knows, and only of it`() {
    ApplicationManager.setApplication(ApplicationImpl())
    // This user data marks the project as known to the protocol, and the local project has none.
    val remote = ProjectImpl("remote").apply { putUserData(RD_PROJECT_ID_KEY, "1") }
    val local = ProjectImpl("local")
    for (project in listOf(remote, local)) {
      // Each project has its own session manager service, so the counts below are per project.
      project.service<ClientSessionsManager<ClientProjectSession>>().registerSession({}, ClientProjectSessionImpl(ClientId("guest"), project))
    }

    ProjectCloseHandler().projectClosingBeforeSave(remote)
    ProjectCloseHandler().projectClosingBeforeSave(local)

    assertEquals(0, remote.service<ClientSessionsManager<ClientProjectSession>>().sessions.size)
    assertEquals(1, local.service<ClientSessionsManager<ClientProjectSession>>().sessions.size)
  }
}
