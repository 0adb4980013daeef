/*
 * Runs a LaunchCoroutine for index 1 in a new LaunchSession, then checks that the session records
 * OK for that index and nothing for index 2.
 */
package com.jetbrains.thinclient.launch

import com.jetbrains.thinclient.session.LaunchResult
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class LaunchCoroutineTest {
  @Test
  fun `launches its index and records the launch`() = runBlocking {
    val session = LaunchSession()
    LaunchCoroutine(session, 1, "test")()

    assertEquals(LaunchResult.OK, session.findResult(1))
    assertNull(session.findResult(2))
  }
}
