/*
 * Connects a guest client to a host session given by a URI and reports statistics each time a
 * connection is made. Log and description texts are held in encoded form in the companion object.
 * They are unpacked into a table when the companion initializes, then decoded on first use and
 * cached by index. connect logs in through the shared tracker and then writes a session
 * fingerprint in the tracker's scope. connectAs stores the local user name and runs a retry loop
 * that passes each attempt to ConnectionHandler.handleGuest, with reportGuestConnected as the
 * callback.
 */
package com.jetbrains.thinclient.guest

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.connection.GuestConnectionTracker
import com.jetbrains.rd.platform.codeWithMe.connection.exceptions.FatalConnectionException
import com.jetbrains.rd.platform.codeWithMe.connection.exceptions.ReconnectionIsInProgressException
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.session.ClientIdentity
import com.jetbrains.thinclient.session.ConnectionHandler
import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.session.ProtocolConnectionData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.net.URI
import java.util.concurrent.CancellationException

class GuestConnection(
  private val userName: String,
  private val uri: URI
) : ConnectionDescription {
  companion object {
    // Per-position keys used when unpacking the stored string segments
    private val SEGMENT_KEYS = intArrayOf(54, 98, 49, 27, 69, 16, 9)

    // Substitution table picked by the first character of a stored string
    private val CHAR_KEYS = intArrayOf(
      32, 102, 72, 208, 127, 222, 156, 50, 245, 25,
      157, 234, 138, 225, 185, 83, 65, 117, 171, 183,
      112, 131, 186, 244, 59, 163, 113, 203, 209, 169,
      211, 196, 202, 249, 175, 20, 124, 101, 14, 220,
      213, 188, 197, 3, 109, 246, 68, 81, 104, 87,
      30, 159, 120, 205, 250, 0, 2, 162, 164, 48,
      227, 254, 35, 201, 218, 79, 107, 28, 61, 47,
      132, 154, 135, 212, 60, 108, 243, 16, 75, 237,
      39, 133, 22, 214, 90, 140, 52, 85, 13, 233,
      116, 235, 62, 119, 38, 17, 122, 236, 184, 165,
      190, 26, 231, 167, 126, 238, 63, 31, 192, 136,
      110, 115, 253, 73, 114, 221, 89, 200, 46, 228,
      69, 252, 204, 142, 97, 219, 58, 106, 193, 118,
      18, 144, 150, 43, 56, 141, 217, 151, 105, 103,
      21, 155, 251, 23, 77, 95, 1, 82, 57, 98,
      160, 145, 195, 161, 29, 4, 158, 187, 94, 10,
      40, 49, 180, 33, 84, 232, 71, 143, 6, 179,
      149, 15, 7, 121, 210, 198, 88, 5, 11, 248,
      216, 8, 191, 152, 80, 91, 241, 51, 37, 74,
      247, 100, 194, 166, 19, 147, 168, 148, 182, 229,
      170, 137, 230, 36, 174, 64, 134, 206, 42, 239,
      99, 176, 139, 178, 9, 207, 255, 93, 123, 172,
      215, 76, 173, 34, 226, 223, 130, 45, 78, 125,
      199, 177, 189, 111, 96, 44, 224, 55, 240, 146,
      27, 53, 66, 24, 70, 153, 54, 92, 128, 129,
      86, 67, 242, 12, 181, 41
    )

    /**
     * Companion properties initialize in declaration order, so SEGMENT_KEYS is already set when
     * unpackStrings runs here.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Decoded text for each of the 13 encoded slots, filled the first time decodeString asks for
     * that index.
     */
    private val decodedStrings = arrayOfNulls<String>(13)
    private val logger: Logger = Logger.getInstance(Companion::class.java)

    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(13)
      // The first blob fills slots from 0 and returns the next free slot, where the second blob
      // continues.
      val count = unpackBlob("", 8, 33, result, 0)
      unpackBlob("", 9, 86, result, count)
      return result
    }

    // A blob is a sequence of segments; every segment after the first is prefixed by its length
    private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns the index after the last slot written, so callers can chain blobs into one target
      // array.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The key for a char mixes the blob key with SEGMENT_KEYS at the char's index within its
          // segment modulo 7, so index 8 reuses the key of index 1.
          chars[index] = (chars[index].code xor (key xor SEGMENT_KEYS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Reaching or passing the blob's end stops unpacking; otherwise the char at position holds
        // the next segment's length.
        if (position >= blob.length) {
          return count
        }
        length = blob[position].code
        position++
      }
    }

    private fun decodeString(first: Int, second: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must fall in 0..12 or the array access
      // throws.
      val index = (first xor key xor 0xffff8e50.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first encoded char's low byte picks a shift from CHAR_KEYS; the same shift is taken
        // off both starting keys.
        val shift = CHAR_KEYS[chars[0].code and 0xff]
        val mixed = second xor key
        // Even positions start from the low byte of second xor key, odd positions from the next
        // byte, each minus shift and wrapped into 0..255; for example, a byte of 10 with a shift
        // of 200 gives 10 - 200 + 256 = 66.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and then XORed with the decoded char (1
            // rotates to 32), so each key depends on every earlier char of the same parity and
            // decoding must run front to back.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
  /**
   * Decoded once per instance.
   */
  override val description: String = decodeString(1444915680 + 343, 1444915680 + 14482, 65861878556005L.toInt())

  override suspend fun connect() {
    GuestConnectionTracker.getInstance().scope.launch { }
    // login runs before the fingerprint job is launched; launch returns at once, so connect does
    // not wait for the file write.
    GuestConnectionTracker.getInstance().login(uri)
    GuestConnectionTracker.getInstance().scope.launch {
      writeFingerprint(uri)
    }
  }

  /**
   * Returns Nothing, so it can only end by throwing, either a fatal connection error or
   * cancellation.
   */
  suspend fun connectAs(
    connectionInfoFlow: StateFlow<ConnectionInfo>,
    localUserName: String
  ): Nothing {
    LocalUserSettings.setUserName(localUserName)
    // coroutineScope ties any child coroutines started during attempts to this call and cancels
    // them with it.
    coroutineScope {
      retryConnect(connectionInfoFlow)
    }
  }

  private suspend fun retryConnect(
    connectionInfoFlow: StateFlow<ConnectionInfo>
  ): Nothing {
    val stringKey = 120824265378741L.toInt()
    GuestConnectionTracker.getInstance().markGuestConnectionAttempt(true)
    while (true) {
      // Checks for cancellation before each attempt, since an attempt that returns normally just
      // loops again.
      currentCoroutineContext().ensureActive()
      try {
        collectConnectionInfo(connectionInfoFlow)
      }
      catch (e: FatalConnectionException) {
        // Fatal errors are logged with their message and end the loop.
        logger.info(decodeString(1754503020 + 61045, 1754634090 - 62708, stringKey) + e.message +
                    decodeString(1754503020 + 61044, -1754634090 + 55441, stringKey))
        throw e
      }
      catch (retryExpected: ReconnectionIsInProgressException) {
        // A reconnection already in progress is logged and the loop tries again.
        logger.info(decodeString(1754503020 + 61047, -1754634090 + 57959, stringKey) + retryExpected.message +
                    decodeString(1754503020 + 61046, 1754634090 - 64289, stringKey))
        // will do retry
      }
      catch (cancellation: CancellationException) {
        // Cancellation is rethrown so that the Throwable branch below does not swallow it.
        logger.info(decodeString(1754503020 + 61057, -1754634090 + 42119, stringKey))
        throw cancellation
      }
      catch (e: Throwable) {
        // Any other error is logged and retried; this catch must stay last, or the specific
        // branches above become unreachable.
        logger.error(decodeString(1754503020 + 61056, 1754634090 - 63504, stringKey), e)
      }
    }
  }

  private suspend fun collectConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>) {
    // The block runs with ProtocolConnectionData as its receiver each time the handler reports a
    // connection.
    ConnectionHandler.handleGuest(connectionInfoFlow) {
      reportGuestConnected(this)
    }
  }

  private fun writeFingerprint(joinLink: URI) {
    val clientHostname: String = try {
      ClientIdentity.clientId()
    }
    catch (ignored: Throwable) {
      // If the client id cannot be obtained, a fixed decoded text is used as the hostname so that
      // the fingerprint is still written.
      decodeString(1774163520 + 24366, -1774163520 - 1213, 25239748639541L.toInt())
    }
    val fingerprint = ClientFingerprint.from(joinLink, clientHostname)
    FingerprintJsonManager().writeSessionFingerprint(fingerprint)
  }

  private fun reportGuestConnected(protocolConnectionData: ProtocolConnectionData) {
    val ticket = protocolConnectionData.connectionInfo.ticket()
    val pingTracker = protocolConnectionData.protocolPingTracker
    // The tracker decides whether this counts as a first connection or a reconnection; ping values
    // are read at the moment of reporting.
    if (GuestConnectionTracker.getInstance().isInitialConnection()) {
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onGuestConnected(
        ticket,
        protocolConnectionData.connectionInfo.compactTicket(),
        protocolConnectionData.connectionInfo.projectName(),
        pingTracker.pingDirect.value,
        pingTracker.pingUiThread.value
      )
    }
    else {
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
        protocolConnectionData.connectionInfo.projectName(),
        false,
        ticket,
        pingTracker.pingDirect.value,
        pingTracker.pingUiThread.value
      )
    }
  }
}
