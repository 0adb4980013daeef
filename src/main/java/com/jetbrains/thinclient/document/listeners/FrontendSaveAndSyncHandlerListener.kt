/*
 * Keeps one save-suppression flag in the companion object and uses it to decide which requests
 * reach the frontend app session. Before a refresh, a refresh request is sent only while saving is
 * suppressed. Before a save, a settings-save request is queued with invokeLater and sent only if
 * saving is still suppressed when it runs. FrontendSaveAllDocumentsListener also reads and flips
 * the flag.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.ide.delayed.C
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest

class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  companion object {
    /**
     * This flag is shared by every listener instance and by FrontendSaveAllDocumentsListener.
     */
    private var suppressSaving = false

    /**
     * The flag starts false, so isSaveAllowed returns true here and the flag ends up true once the
     * companion is initialised.
     */
    init {
      if (isSaveAllowed()) {
        setSaveSuppressed(true)
      }
    }

    @JvmStatic
    fun setSaveSuppressed(suppressSaving: Boolean) {
      FrontendSaveAndSyncHandlerListener.suppressSaving = suppressSaving
    }

    @JvmStatic
    fun isSaveSuppressed(): Boolean {
      return suppressSaving
    }

    /**
     * When save is not suppressed, it is allowed.
     */
    @JvmStatic
    fun isSaveAllowed(): Boolean {
      return !isSaveSuppressed()
    }
  }

  override fun beforeRefresh() {
    if (isSaveSuppressed()) {
      // If there is no session, the refresh request is skipped without error.
      val appSession = getFrontendAppSessionOrNull() ?: return

      FrontendAsyncRequestExecutor.getInstance(appSession)
        .submitRequest(FrontendRefreshRequest())
    }
  }

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    // This snapshot is taken on the calling thread, before the deferred block runs.
    val isSaveSuppressed = isSaveSuppressed()

    invokeLater {
      // The flag is checked again when the block runs, so clearing it in between cancels the
      // settings-save request.
      if (isSaveAllowed()) return@invokeLater

      val appSession = getFrontendAppSessionOrNull() ?: return@invokeLater

      beforeSave(appSession, task, forceExecuteImmediately)
    }
    // This check uses the earlier snapshot, so the C.X call depends on the flag at call time.
    if (!isSaveSuppressed) {
      C.X(C.i() + 1)
    }
  }

  private fun beforeSave(appSession: ClientAppSession, task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    FrontendAsyncRequestExecutor.getInstance(appSession)
      .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }

}
