// Stand-in for the host framework: the SSH connection service; its agent connector talks to the agent that SSH_AUTH_SOCK names.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Supplier

class SshConnectionService {
  /** A connector to the local SSH agent with the path of its socket; null where no agent socket is set. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    System.getenv("SSH_AUTH_SOCK")?.takeIf { Files.exists(Path.of(it)) }?.let { AgentSocketConnector(Path.of(it)) to it }
  }

  companion object {
    private val instance = SshConnectionService()
    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}

/** Sends each request to the agent's socket and leaves its answer, without the length, in the buffer. */
private class AgentSocketConnector(private val socket: Path) : Connector {
  override fun getName(): String = "ssh-agent"

  override fun isAvailable(): Boolean = Files.exists(socket)

  override fun query(buffer: Buffer) {
    SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
      channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
      val length = readFully(channel, 4).int
      buffer.rewind()
      buffer.checkFreeSize(length)
      readFully(channel, length).get(buffer.buffer, 0, length)
    }
  }

  private fun readFully(channel: SocketChannel, size: Int): ByteBuffer {
    val bytes = ByteBuffer.allocate(size)
    while (bytes.hasRemaining()) if (channel.read(bytes) < 0) error("agent closed the connection")
    return bytes.flip()
  }
}
