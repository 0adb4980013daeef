// Stand-in for the host's remote-protocol client: application and project sessions over a protocol.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.Protocol
import kotlinx.coroutines.CoroutineScope

class ClientAppSessionImpl(override val clientId: ClientId, val application: ApplicationImpl, val protocol: Protocol) : ClientAppSession {
  fun registerComponents() {}
  fun preloadServices(scope: CoroutineScope) {}
}

class ClientProjectSessionImpl(override val clientId: ClientId, override val project: Project) : ClientProjectSession

fun createAppSession(clientId: ClientId, application: ApplicationImpl, protocol: Protocol): ClientAppSessionImpl =
  ClientAppSessionImpl(clientId, application, protocol)

fun ClientAppSessionImpl.createDefaultProjectSession(): ClientProjectSession =
  ClientProjectSessionImpl(clientId, ProjectManager.getInstance().defaultProject)
