/*
 * Shows quick documentation in a thin client for one editor and offset by asking the host through
 * the rd protocol model. A target takes its lifetime from the constructor or from the provider,
 * starts one quick-doc session on first use, and renders that session's initial element info as
 * highlighted HTML. Following a link fetches new info through the same session and wraps it in a
 * new target that reuses the session and lifetime. The target is its own pointer, and its title is
 * a bundle message whose key is built at runtime from string tables in the companion object.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The three initial arguments are set by resolveLink so a target for a followed link reuses the
 * existing lifetime, session and info. Without them, the target gets its lifetime from the
 * provider and opens its own session when first needed.
 */
internal class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  companion object {
    /**
     * Filled in order by unpackStrings during class initialization; decodeString reads a slot by
     * its computed index, which must fall in 0..5.
     */
    private val encryptedStrings = arrayOfNulls<String>(6)
    /**
     * Cache parallel to encryptedStrings; each slot is computed at most once, on its first
     * request.
     */
    private val decodedStrings = arrayOfNulls<String>(6)
    // Per-position keys used when unpacking the string tables
    private val CHAR_KEYS = intArrayOf(20, 69, 1, 91, 16, 77, 91)
    /**
     * Has 256 entries, so the masked first character of a stored string indexes it directly.
     */
    private val SBOX = intArrayOf(248, 116, 22, 50, 162, 57, 189, 58, 70, 156,
                                  131, 231, 137, 255, 128, 127, 54, 10, 33, 187,
                                  56, 79, 224, 169, 113, 80, 92, 1, 82, 87,
                                  78, 247, 228, 160, 59, 139, 229, 234, 176, 126,
                                  152, 132, 233, 9, 62, 6, 98, 201, 41, 227,
                                  208, 3, 121, 171, 72, 157, 143, 74, 76, 115,
                                  29, 129, 90, 241, 53, 225, 43, 246, 253, 39,
                                  48, 118, 101, 30, 124, 35, 166, 31, 119, 211,
                                  242, 64, 149, 163, 148, 252, 193, 99, 83, 138,
                                  244, 186, 136, 45, 151, 46, 120, 44, 52, 13,
                                  51, 159, 161, 94, 254, 36, 185, 125, 177, 91,
                                  199, 107, 170, 109, 61, 190, 28, 93, 26, 167,
                                  219, 110, 102, 89, 97, 209, 112, 38, 16, 221,
                                  21, 134, 239, 117, 243, 27, 182, 226, 181, 238,
                                  55, 144, 14, 145, 158, 195, 96, 200, 65, 17,
                                  85, 213, 168, 230, 179, 73, 141, 24, 63, 223,
                                  218, 34, 135, 11, 105, 49, 215, 12, 183, 122,
                                  114, 130, 95, 8, 60, 66, 237, 40, 204, 217,
                                  194, 220, 202, 188, 32, 251, 5, 4, 81, 207,
                                  103, 192, 172, 154, 240, 75, 178, 106, 164, 174,
                                  155, 18, 236, 184, 222, 67, 100, 108, 111, 250,
                                  71, 23, 104, 165, 15, 7, 212, 198, 68, 140,
                                  245, 232, 196, 88, 84, 216, 203, 205, 86, 77,
                                  214, 19, 47, 123, 206, 180, 37, 146, 142, 150,
                                  173, 175, 25, 191, 69, 2, 42, 0, 197, 249,
                                  20, 147, 210, 133, 235, 153)

    /**
     * The second call starts at the slot the first call returned, so both tables fill consecutive
     * slots.
     */
    init {
      val next = unpackStrings("", 8, 81, 0)
      unpackStrings("", 17, 31, next)
    }

    // Splits a packed table of length-prefixed segments into encryptedStrings, starting at the given slot
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var pos = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the table key combined with a position key that repeats
          // every seven characters; position 8 uses CHAR_KEYS[1], which is 69.
          chars[j] = (chars[j].code xor (key xor CHAR_KEYS[j % 7])).toChar()
        }
        encryptedStrings[index++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) {
          return index
        }
        // The length of the next segment is read from the raw character that follows the current
        // segment; that character is not XORed.
        length = packed[pos].code
        pos++
      }
    }

    private fun decodeString(encryptedIndex: Int, first: Int, last: Int): String {
      // Keeps 16 bits; callers must pass arguments whose result lands on a filled slot.
      val mask = (encryptedIndex xor last xor 0x8143) and 0xffff
      if (decodedStrings[mask] == null) {
        val res = encryptedStrings[mask]!!.toCharArray()
        val pass = first xor last
        val batchKey = SBOX[(res[0].code and 0xff) % SBOX.size]
        // Two running keys come from the low and high bytes of first xor last, each reduced by the
        // SBOX value and wrapped into 0..255. For example, a low byte of 10 with a batchKey of 30
        // gives -20 + 256 = 236.
        var key0 = ((pass and 0xff) - batchKey).let { if (it >= 0) it else it + 256 }
        var key1 = (((pass and 0xffff) ushr 8) - batchKey).let { if (it >= 0) it else it + 256 }
        for (i in res.indices) {
          // Even positions use key0 and odd positions use key1. After each character its key is
          // rotated left by 5 within 8 bits and XORed with the decoded value, so key0 = 1 becomes
          // 32 before that XOR.
          if (i % 2 == 0) {
            val byte0 = res[i].code xor key0
            key0 = ((key0 shl 5 or (key0 ushr 3)) xor byte0) and 0xff
            res[i] = byte0.toChar()
          }
          else {
            val byte1 = res[i].code xor key1
            key1 = ((key1 shl 5 or (key1 ushr 3)) xor byte1) and 0xff
            res[i] = byte1.toChar()
          }
        }
        // Interned and cached, so later calls return the same instance without decoding again.
        decodedStrings[mask] = String(res).intern()
      }
      return decodedStrings[mask]!!
    }
  }

  /**
   * Dereferencing always yields this same object, so the pointer stays valid as long as the target
   * does.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this

  override fun dereference(): ThinClientDocumentationTarget = this

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

  /**
   * Lazy, so provider.nextLifetime is read only when no initial lifetime was given and lifetime is
   * first accessed.
   */
  private val newLifetime: Lifetime by lazy { provider.nextLifetime }

  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime

  /**
   * Because it starts lazily, the request goes out on the first await, and every later caller
   * shares the one result. If the request fails, each await rethrows that failure.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val qdSessionRequest = SessionRequest(editorId, offset)

    provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(lifetime, qdSessionRequest)
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A dead lifetime returns null before any session is reused or requested.
    if (lifetime.isNotAlive) {
      return null
    }

    // A session passed in from resolveLink is reused, so no second request is sent.
    initialSession?.let { return it }

    return quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Initial info is returned even if the lifetime has ended, because the liveness check happens
    // only in the session lookup.
    initialElementInfo?.let { return it }

    val qdSession = tryGetOrCreateQuickDocSession()

    return qdSession?.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    return TargetPresentation
      .builder(PlatformFrontendSplitBundle.message(decodeString(-1432332960 - -9783, -1432332960 - 1506, 87601585322711L.toInt())))
      .presentation()
  }

  /**
   * Runs asynchronously. A missing session, info or description makes the block return null.
   */
  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      tryGetOrCreateQuickDocElementInfo()?.descriptionHtml
        ?.let { RichTextHtmlUtils.highlightAttributedParts(it) }
        ?.let { DocumentationResult.documentation(it) }
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val qdSession = tryGetOrCreateQuickDocSession() ?: return null

    // The request uses the same lifetime, so it ends together with the session.
    val newInfo = qdSession.fetchInfoByLink.startSuspending(lifetime, url)

    // The new target shares the provider, editor, offset, lifetime and session, so it never starts
    // a session of its own.
    val newTarget = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, qdSession,  newInfo)

    return LinkResolveResult.resolvedTarget(newTarget)
  }
}
