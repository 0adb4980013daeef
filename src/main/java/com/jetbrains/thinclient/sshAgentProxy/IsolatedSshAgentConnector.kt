/*
 * Runs a separate ssh-agent process with its own socket, loads or clears keys in it with ssh-add,
 * and forwards agent requests to that socket. The agent starts on first use of the socket path,
 * which can be isAvailable, query, clearKeys or addSshKey. If the start fails, the next use tries
 * again, because lazy does not cache the exception.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

/** The environment that lets ssh-add ask for a key's passphrase. */
fun interface AskPassSupport {
  fun environment(): Map<String, String>
}

/**
 * An SSH agent of its own, started from the programs of [agentDirectory], that holds only the keys added to it.
 * Requests go to its socket.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPass: AskPassSupport,
  private val agentDirectory: () -> File,
) : Connector {
  /**
   * The lazy value starts the agent once and then keeps returning the same socket path.
   */
  private val socket: Path by lazy { startAgent() }

  override fun getName(): String = "isolated-ssh-agent"

  /**
   * This call starts the agent when it is not running yet.
   */
  override fun isAvailable(): Boolean = Files.exists(socket)

  /**
   * The -D argument makes ssh-add delete every identity held by the agent.
   */
  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  /**
   * Each query opens a new socket connection. The reply is read as a 4-byte big-endian length and
   * then that many bytes, copied into buffer from index 0 after it is rewound and its capacity
   * checked. The reply stored in buffer therefore has no length prefix.
   */
  override fun query(buffer: Buffer) {
    SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
      channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
      val length = readFully(channel, 4).int
      buffer.rewind()
      buffer.checkFreeSize(length)
      readFully(channel, length).get(buffer.buffer, 0, length)
    }
  }

  /**
   * A new temporary directory holds the socket. -D keeps ssh-agent in the foreground and -a sets
   * its socket path. A shutdown hook ends the agent when the JVM exits. The socket is polled every
   * 20 ms for at most 5000 ms, so at most about 250 polls happen. The start fails early if the
   * process exits first.
   */
  private fun startAgent(): Path {
    val socket = Files.createTempDirectory("ssh-agent").resolve("agent.sock")
    val agent = ProcessBuilder(File(agentDirectory(), "ssh-agent").path, "-D", "-a", socket.toString())
      .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    Runtime.getRuntime().addShutdownHook(Thread { agent.destroy() })
    val deadline = System.currentTimeMillis() + 5_000
    while (!Files.exists(socket)) {
      check(agent.isAlive && System.currentTimeMillis() < deadline) { "ssh-agent did not start" }
      Thread.sleep(20)
    }
    return socket
  }

  /**
   * SSH_AUTH_SOCK is set after the askpass variables, so it always points at this agent. Merged
   * output is read to the end before waitFor, so a full pipe cannot block the process. A non-zero
   * exit throws IllegalStateException with that output.
   */
  private fun sshAdd(vararg args: String) {
    val builder = ProcessBuilder(File(agentDirectory(), "ssh-add").path, *args).redirectErrorStream(true)
    builder.environment().putAll(askPass.environment())
    builder.environment()["SSH_AUTH_SOCK"] = socket.toString()
    val process = builder.start()
    val output = process.inputStream.bufferedReader().readText()
    check(process.waitFor() == 0) { output.trim() }
  }

  private fun readFully(channel: SocketChannel, size: Int): ByteBuffer {
    val bytes = ByteBuffer.allocate(size)
    // A read of -1 means the agent closed the stream before the expected bytes arrived.
    while (bytes.hasRemaining()) check(channel.read(bytes) >= 0) { "ssh-agent closed the connection" }
    // flip makes the filled bytes readable from the start of the buffer.
    return bytes.flip()
  }

  companion object {
    /**
     * The constructor is private, so instances come only from this factory.
     */
    fun createConnector(askPass: AskPassSupport, agentDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, agentDirectory)

    /** Passphrases are asked by the askpass program the environment names, where it names one. */
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport {
      // Setting SSH_ASKPASS_REQUIRE to force makes ssh-add use the askpass program even when a
      // terminal is attached. Without SSH_ASKPASS, no variables are added.
      System.getenv("SSH_ASKPASS")?.let { mapOf("SSH_ASKPASS" to it, "SSH_ASKPASS_REQUIRE" to "force") } ?: emptyMap()
    }
  }
}
