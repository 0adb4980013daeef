/*
 * Describes how SSH agent requests are served, and which key file is used for them.
 * resolvedKeyPath treats a blank filePath as absent, so "  " falls back to the autodetected key.
 * Autodetection looks in ~/.ssh for id_ed25519, then id_ecdsa, then id_rsa, and checks the file
 * system again each time a ConnectionParams is built without that argument.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize
import java.nio.file.Files
import java.nio.file.Path

/**
 * Chooses between the user's own agent and an agent that holds only the specified key.
 */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/**
 * Sets whether an approval covers only the current request or the rest of the session.
 */
enum class ProvideAccessType { AllowForThisRequest, AllowForSession }

/** How the host's SSH agent requests are served: by the local agent, or by one holding only the key at [filePath]. */
data class ConnectionParams(
  val forwardingType: ForwardingType = ForwardingType.LocalAgent,
  val filePath: String? = null,
  val autodetectedKeyPath: String? = autodetectKeyPath(),
) {
  /** The key file given by the user, else the autodetected one. */
  val resolvedKeyPath: String? get() = filePath.nullize(true) ?: autodetectedKeyPath
}

/** The first of the user's default private key files that exists. */
private fun autodetectKeyPath(): String? =
  listOf("id_ed25519", "id_ecdsa", "id_rsa")
    .map { Path.of(System.getProperty("user.home"), ".ssh", it) }
    .firstOrNull { Files.isRegularFile(it) }?.toString()
