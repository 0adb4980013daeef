/*
 * Checks that the front end's save-all and save-and-sync listeners forward each event to the
 * backend as a request model. With a new application and one client session registered, the three
 * listener calls must yield a save-all, a refresh and a save-settings request, in that order, in
 * the session's FrontendAsyncRequestExecutor.
 */
package com.jetbrains.thinclient.document

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.document.listeners.FrontendSaveAllDocumentsListener
import com.jetbrains.thinclient.document.listeners.FrontendSaveAndSyncHandlerListener
import java.awt.EventQueue
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendDocumentListenersTest {
  @Test
  fun `save-all, refresh and save are sent to the backend`() {
    // The application must be set before the service lookup on the next lines.
    ApplicationManager.setApplication(ApplicationImpl())
    val session = object : ClientAppSession {
      override val clientId = ThinClientId.getFakeProtocolId()
    }
    ApplicationManager.getApplication().service<ClientSessionsManager<ClientAppSession>>().registerSession({}, session)
    // The list is taken before the listeners run and is read after them, so the executor adds to
    // this same list.
    val sent = FrontendAsyncRequestExecutor.getInstance(session).sentModels

    FrontendSaveAllDocumentsListener().beforeAllDocumentsSaving()
    FrontendSaveAndSyncHandlerListener().beforeRefresh()
    FrontendSaveAndSyncHandlerListener().beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
    // Waiting on an empty task drains the AWT events posted before it, so any sending the
    // listeners queued there has happened before the checks.
    EventQueue.invokeAndWait {}

    assertEquals(listOf(RdSaveAllRequest::class, RdRefreshRequest::class, RdSaveSettingsRequest::class), sent.map { it::class })
    val save = sent[2] as RdSaveSettingsRequest
    // The forced flag of the save task is carried over, and so is the false passed as
    // forceExecuteImmediately.
    assertTrue(save.forceSavingAllSettings && !save.forceExecuteImmediately)
  }
}
