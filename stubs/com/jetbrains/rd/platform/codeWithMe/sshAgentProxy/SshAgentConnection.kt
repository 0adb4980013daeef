// Stand-in for the host's remote-protocol framework: a connection that serves the host's SSH agent requests.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArgs
import com.jetbrains.codeWithMe.model.SignRequestArgs
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity

interface SshAgentConnection {
  fun requestIdentities(request: RequestIdentitiesArgs): List<SshIdentity>
  fun sign(request: SignRequestArgs): SignRequestResult
}
