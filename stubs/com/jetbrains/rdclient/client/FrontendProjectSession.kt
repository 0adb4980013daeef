// Stand-in for the host's remote-protocol client: the frontend session of a project and the protocol models it holds.
package com.jetbrains.rdclient.client

import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.project.Project

/** Holds one instance of each protocol model. */
class ProtocolModel : ComponentManagerImpl()

class FrontendProjectSession {
  val model = ProtocolModel()
}

val Project.frontendProjectSession: FrontendProjectSession get() = getService(FrontendProjectSession::class.java)

val FrontendProjectSession.protocolModel: ProtocolModel get() = model
