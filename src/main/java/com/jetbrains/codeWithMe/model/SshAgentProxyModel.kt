/*
 * Holds the values that cross the protocol when the host asks the client's SSH agent for its
 * identities or for a signature. Every request names the host process that asked, and a sign
 * request also carries the key blob and the data to sign. A sign result is either a signature or a
 * failure with no detail.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The process on the host that made a request to the SSH agent. */
class SshRequesterProcessInfo(val pid: Long, val command: String)

class RequestIdentitiesArgs(val requesterProcess: SshRequesterProcessInfo)

class SignRequestArgs(val requesterProcess: SshRequesterProcessInfo, val keyBlob: ByteArray, val data: ByteArray)

class SshIdentity(val blob: ByteArray, val comment: String)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

/** The SSH agent part of the protocol's model: whether forwarding is on, and the host's requests to the client's agent. */
class SshAgentProxyModel(val protocol: Protocol) {
  val enabled = Property(false)
  val requestIdentities = RdCall<RequestIdentitiesArgs, List<SshIdentity>>()
  val signRequest = RdCall<SignRequestArgs, SignRequestResult>()
}

/**
 * Builds a new model on every read, so two reads give two separate objects, each with its own
 * property and calls.
 */
val Protocol.sshAgentProxyModel: SshAgentProxyModel get() = SshAgentProxyModel(this)
