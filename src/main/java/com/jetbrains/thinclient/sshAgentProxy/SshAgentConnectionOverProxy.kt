/*
 * Answers the host's agent requests for the identity list and for signatures with the agent that
 * the jsch AgentProxy reaches.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArgs
import com.jetbrains.codeWithMe.model.SignRequestArgs
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Serves the host's agent requests with the agent behind [proxy]. */
internal class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  override fun requestIdentities(request: RequestIdentitiesArgs): List<SshIdentity> =
    proxy.identities.map { SshIdentity(it.blob, String(it.comment)) }

  override fun sign(request: SignRequestArgs): SignRequestResult =
    proxy.sign(request.keyBlob, request.data)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
