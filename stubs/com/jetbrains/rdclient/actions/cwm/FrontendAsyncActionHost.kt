// Stand-in for the host's remote-protocol client: actions of the backend, registered on and expanded for the front end.
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import java.util.concurrent.ConcurrentHashMap

interface FrontendActionRegistrationListener {
  fun afterActionRegistration(models: List<ActionRegistrationModel>)
}

/** Without a backend to ask, a group expands as it does locally and no request is pending. */
class FrontendAsyncActionHost {
  suspend fun expandActionGroupAsync(
    presentationFactory: PresentationFactory,
    context: DataContext,
    place: String,
    groupId: String,
    uiKind: ActionUiKind,
    original: suspend () -> List<AnAction>,
  ): List<AnAction> = original()

  suspend fun awaitPendingRequests(actionId: String, place: String) {}

  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, FrontendAsyncActionHost>()

    @JvmStatic fun getInstance(session: ClientAppSession): FrontendAsyncActionHost = hosts.getOrPut(session) { FrontendAsyncActionHost() }
  }
}
