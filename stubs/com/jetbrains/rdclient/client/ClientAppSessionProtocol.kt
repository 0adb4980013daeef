// Stand-in for the host's remote-protocol client: the protocol of an application session.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.Protocol

val ClientAppSession.protocol: Protocol get() = (this as ClientAppSessionImpl).protocol
