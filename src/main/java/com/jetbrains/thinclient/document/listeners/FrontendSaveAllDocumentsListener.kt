/*
 * Sends a save-all request through the frontend async executor whenever the platform is about to
 * save all documents. It may also flip the save-suppression flag that
 * FrontendSaveAndSyncHandlerListener shares.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.delayed.C
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.getFrontendAppSession

class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {

  override fun beforeAllDocumentsSaving() {
    // The flag is read before the request is submitted, so the toggle below inverts the value seen
    // on entry.
    val isSaveSuppressed = FrontendSaveAndSyncHandlerListener.isSaveSuppressed()
    FrontendAsyncRequestExecutor.getInstance(getFrontendAppSession())
      .submitRequest(FrontendSaveAllRequest())
    // When C.h() is nonzero, the flag becomes the inverse of its entry value; for example, false
    // on entry becomes true.
    if (C.h() != 0) FrontendSaveAndSyncHandlerListener.setSaveSuppressed(!isSaveSuppressed)
  }
}
