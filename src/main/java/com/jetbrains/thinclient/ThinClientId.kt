/*
 * Creates a random UUID client id when the object is first used, and derives a second id from it
 * by appending "/protocol". For an id abc, the protocol id is abc/protocol, and
 * getFrontendAppSessionOrNull matches sessions on that second id.
 */
package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** The client id this front end uses towards the backend, one per process. */
object ThinClientId {
  private val instance = ClientId(UUID.randomUUID().toString())
  private val fakeProtocolId = ClientId(instance.value + "/protocol")

  @JvmStatic fun getInstance(): ClientId = instance

  /** Id of the application session that stands for the protocol itself, not for a user. */
  @JvmStatic fun getFakeProtocolId(): ClientId = fakeProtocolId
}
