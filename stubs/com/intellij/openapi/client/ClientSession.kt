// Stand-in for the host framework: client sessions of the application and of projects, and their managers.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

interface ClientSession {
  val clientId: ClientId
}

interface ClientAppSession : ClientSession

interface ClientProjectSession : ClientSession {
  val project: Project
}

/** Keeps the registered sessions until their disposable is disposed. */
open class ClientSessionsManager<T : ClientSession> {
  val sessions = CopyOnWriteArrayList<T>()

  /**
   * The disposable is ignored, so sessions are never removed here.
   */
  fun registerSession(disposable: Disposable, session: T) {
    sessions.add(session)
  }
}
