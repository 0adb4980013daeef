/*
 * Checks that DisablePluginCoroutine sends a disable request for the plugin id over a Protocol and
 * returns false. The wire records every sent message as text, and the scheduler runs queued
 * actions at once.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class DisablePluginCoroutineTest {
  @Test
  fun `asks the host over the protocol to disable the plugin`() = runBlocking {
    val sent = mutableListOf<String>()
    val wire = object : IWire {
      // The wire reports itself connected from the start.
      override val connected = Property(true)
      override fun send(bytes: ByteArray) {
        // Each message is decoded as UTF-8 so that it can be compared as a string.
        sent.add(bytes.decodeToString())
      }
    }
    val scheduler = object : IScheduler {
      // Running each action on the calling thread keeps sending synchronous, so the list is
      // complete when run returns.
      override fun queue(action: () -> Unit) = action()
    }
    val protocol = Protocol("test", Serializers(IdeRootMarshallersProvider), Identities(IdKind.Client), scheduler, wire, Lifetime.Eternal)

    assertFalse(DisablePluginCoroutine(protocol, "org.example.plugin").run())
    assertEquals(listOf("disablePlugin:org.example.plugin"), sent)
  }
}
