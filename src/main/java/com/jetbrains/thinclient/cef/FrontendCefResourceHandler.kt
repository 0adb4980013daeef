/*
 * Serves one CEF resource request by passing it to an rd protocol model and streaming the reply
 * back to the browser. processRequest starts the remote request, and when the response model
 * arrives it resumes CEF, which then reads the headers through getResponseHeaders and pulls the
 * body through readResponse. readResponse drains a shared ByteBuffer and, once it is empty, asks
 * the model for the next chunk the size of the buffer, resuming CEF when the chunk arrives; a
 * chunk shorter than the buffer marks the end. Every remote call shares one lifetime, which cancel
 * terminates. Log text comes from an indexed string table that the companion decodes on first use
 * and caches.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import com.jetbrains.thinclient.diagnostics.core.logger as LOG
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  /**
   * This lifetime is passed to both startAndAdviseOn calls, so terminating it in cancel reaches
   * every remote call this handler made.
   */
  private val lifetime = LifetimeDefinition()

  /**
   * This is set only in processRequestResult on success, and CEF asks for headers and body only
   * after callback.Continue, so later readers see it initialised.
   */
  private lateinit var responseModel: RdCefResponse

  /**
   * The registry value is given in KiB, with a default of 16 and limits of 1 to 1024, so by
   * default this gives 16 * 1024 = 16384 bytes.
   */
  private val packetSize = Registry.intValue(decryptString(1209251820 - 9655, -1209251820 - 1676, 129857126952016L.toInt()), 16, 1, 1024) * 1024

  /**
   * flip on a new buffer sets its limit to 0, so remaining() starts at zero and the first
   * readResponse goes straight to fetching a chunk.
   */
  private val buffer: ByteBuffer = ByteBuffer.allocate(packetSize).flip()
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decryptString(-1261679820 + -(-18223).toChar().code, 1261679820 + (-14857).toChar().code, 63141575945236L.toInt()) + request }
    val cefRequest = request.toModel()
    startAndAdviseOn(
      model.resourceRequest,
      lifetime,
      callbackScheduler,
      cefRequest
    ) { taskResult -> processRequestResult(callback, taskResult) }

    // Returning true tells CEF the request is handled, and the answer arrives later through the
    // callback.
    return true
  }

  override fun getResponseHeaders(
    response: CefResponse,
    responseLengthRef: IntRef,
    redirectUrlRef: StringRef,
  ) {
    log { decryptString(1571005020 - 24693, 1571005020 - 20684, 75877616238485L.toInt()) }
    // The field is copied into a local so that each header line below reads the same value.
    val responseModel = responseModel

    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    // This tells CEF how long the body is; the body is still pulled chunk by chunk through
    // readResponse.
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(
    dataOut: ByteArray,
    bytesToRead: Int,
    bytesRead: IntRef,
    callback: CefCallback,
  ): Boolean {
    val remaining = buffer.remaining()
    // Buffered data is served first. For example, if CEF asks for 8192 bytes and 3000 remain, 3000
    // are copied and the buffer is then empty.
    if (remaining > 0) {
      var length = bytesToRead
      if (length > remaining) {
        length = remaining
      }
      buffer[dataOut, 0, length]
      bytesRead.set(length)
      log {
        decryptString(363063900 + 4716, -363063900 - -24779, 109328029450937L.toInt()) + length +
          decryptString(363063900 + 4717, 363063900 - 19553, 109328029450937L.toInt())
      }
      return true
    }

    // Returning true with zero bytes read makes CEF wait for callback.Continue and then call
    // again; returning false ends the body.
    bytesRead.set(0)
    if (eof) {
      log { decryptString(1347530670 - 19461, -1347530670 - -19654, 122048738139606L.toInt()) }
      return false
    }

    // clear resets the position to 0 and the limit to the capacity, so the next chunk is written
    // from the start of the buffer.
    buffer.clear()
    log { decryptString(-1995147540 + -(-23029).toChar().code, 1995147540 + (-6098).toChar().code, 93512023158431L.toInt()) }
    startAndAdviseOn(
      responseModel.nextDataChunk,
      lifetime,
      callbackScheduler,
      buffer.capacity()
    ) { taskResult -> readResponseResult(callback, taskResult) }
    return true
  }

  override fun cancel() {
    log { decryptString(721147140 - (-5623).toChar().code, -721147140 - -(-9264).toChar().code, 50615468496002L.toInt()) }
    // Terminating the lifetime ends the pending remote calls that were started on it.
    lifetime.terminate()
  }

  private fun log(messageProvider: () -> String) {
    // The message lambda runs only when debug logging is on, and each line is prefixed with the
    // browser id and the request id.
    if (!LOG.isDebugEnabled)
      return

    val key = 129758232017416L.toInt()
    LOG.debug(
      decryptString(1319874900 + (-11506).toChar().code, -1320005970 - -(-10109).toChar().code, key) + browserId +
        decryptString(1319874900 + (-11507).toChar().code, -1320005970 - -(-13018).toChar().code, key) + requestId +
        decryptString(1319874900 + (-11508).toChar().code, 1320005970 - (-2038).toChar().code, key) + messageProvider()
    )
  }

  private fun processRequestResult(callback: CefCallback, taskResult: RdTaskResult<RdCefResponse>) {
    when (taskResult) {
      is RdTaskResult.Success<RdCefResponse> -> {
        responseModel = taskResult.value
        log { decryptString(983025000 - 9674, -983025000 - -14280, 8812289876456L.toInt()) + responseModel.printToString() }
        // A negative status from the remote side aborts the request instead of letting CEF read
        // headers.
        if (responseModel.status < 0) callback.cancel()
        else callback.Continue()
      }

      is RdTaskResult.Cancelled -> {
        log { decryptString(1400614020 - (-3252).toChar().code, -1400614020 - -(-11640).toChar().code, 88994616788813L.toInt()) }
        callback.cancel()
      }

      is RdTaskResult.Fault -> {
        log { decryptString(-1943505960 - -7529, 1943505960 - 11899, 125290434490165L.toInt()) }
        callback.cancel()
      }
    }
  }

  private fun readResponseResult(callback: CefCallback, taskResult: RdTaskResult<ByteArray>) {
    when (taskResult) {
      is RdTaskResult.Success<ByteArray> -> {
        buffer.put(taskResult.value)
        // A chunk that does not fill the buffer is the last one. With capacity 16384, a 5000-byte
        // chunk leaves 11384 free, so eof becomes true. A full chunk leaves eof false, and the
        // next fetch may come back empty, which ends the body.
        eof = buffer.hasRemaining()
        // flip sets the limit to the number of bytes written and the position to 0, so
        // readResponse serves exactly this chunk.
        buffer.flip()
        log { decryptString(2122154370 + (-1915).toChar().code, 2122154370 + (-25750).toChar().code, 135044534469754L.toInt()) + eof }
        callback.Continue()
      }

      is RdTaskResult.Cancelled -> {
        log { decryptString(-215872290 - -24340, -215872290 - -17675, 101026436584846L.toInt()) }
        callback.cancel()
      }

      is RdTaskResult.Fault -> {
        log { decryptString(57015450 + 27723, 57015450 + 7748, 130597013526174L.toInt()) }
        callback.cancel()
      }
    }
  }

  companion object {
    // Per-position masks applied while unpacking the string table
    private val CHUNK_MASKS = intArrayOf(83, 91, 10, 127, 102, 28, 32)

    // Key offsets chosen by the first character of an encoded string
    private val KEY_SHIFTS = intArrayOf(
      197, 17, 215, 0, 194, 68, 202, 180, 18, 161,
      225, 56, 88, 144, 150, 240, 7, 76, 148, 104,
      83, 112, 174, 190, 28, 66, 176, 155, 159, 95,
      6, 147, 208, 229, 117, 205, 192, 25, 63, 252,
      10, 103, 231, 146, 129, 37, 242, 236, 228, 65,
      141, 57, 251, 254, 160, 74, 232, 220, 168, 137,
      107, 91, 33, 114, 211, 134, 72, 15, 125, 121,
      87, 196, 123, 111, 143, 61, 201, 157, 218, 30,
      234, 241, 170, 69, 177, 216, 142, 227, 84, 119,
      38, 43, 58, 175, 226, 151, 130, 219, 195, 200,
      162, 32, 108, 171, 156, 233, 44, 173, 70, 183,
      109, 21, 51, 16, 46, 59, 12, 5, 189, 48,
      244, 96, 167, 124, 22, 230, 54, 102, 100, 136,
      223, 89, 154, 118, 2, 86, 206, 235, 224, 79,
      106, 188, 131, 132, 193, 181, 34, 133, 4, 47,
      204, 212, 237, 1, 29, 140, 27, 90, 172, 207,
      8, 210, 52, 39, 153, 26, 116, 191, 98, 53,
      97, 199, 245, 126, 81, 23, 166, 135, 9, 42,
      120, 149, 3, 40, 214, 164, 113, 85, 105, 139,
      101, 115, 158, 110, 169, 67, 49, 35, 92, 222,
      77, 60, 128, 31, 11, 99, 250, 203, 127, 64,
      55, 246, 82, 62, 73, 45, 247, 19, 178, 24,
      93, 186, 145, 213, 243, 75, 239, 13, 152, 71,
      185, 36, 221, 50, 20, 255, 248, 249, 187, 138,
      94, 217, 209, 184, 41, 182, 238, 165, 80, 14,
      163, 122, 253, 78, 198, 179,
    )

    /**
     * encodedStrings holds the packed entries, and decodedStrings caches the decoded ones at the
     * same index; a slot stays null until first use.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // The table is stored as two packed parts of length-prefixed chunks
      val strings = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var chunkLength = 5
      var offset = -1
      var key = 67
      var secondPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is unmasked with the current part's key combined with a mask that
          // repeats every 7 positions.
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < data.length) {
          // After one chunk, the character at the new offset holds the length of the next chunk,
          // so offset++ on the next pass skips over that length character.
          chunkLength = data[offset].code
          continue
        }
        // Once the first part is used up, the loop restarts on the second part with its own key
        // and chunk length; the second end stops it.
        if (secondPart) break
        data = ""
        chunkLength = 2
        offset = -1
        key = 56
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Decodes a table entry on first use and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot index is folded into 16 bits, so each call site's three numbers pick one fixed
      // table entry.
      val slot = (index xor key xor 0xfffffe67.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // The low byte of seed xor key, minus the shift, wraps into 0..255. For example, 10 - 200
        // = -190 becomes 66.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Even and odd positions each keep their own byte key. After each character, that key
            // is rotated right by 3 bits within a byte and xored with the character just decoded.
            evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[j].code) and 0xff
          }
        }
        // The decoded result is cached in its slot, so later calls with the same slot skip
        // decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
