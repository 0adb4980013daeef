/*
 * Runs a session body over and over, reconnecting after failures under the connection's retry
 * policy. Each pass waits on the shared connection state, makes a nested lifetime, builds a
 * SessionClient and connects. On success it resets the attempt count and runs the body until it
 * returns. Non-retryable errors, HTTP error responses and IO failures caused by
 * FileNotFoundException end the loop with an exception. Other failures count down a limited
 * policy, are logged and retried after the configured delay. The companion object builds the
 * encoded log texts once and decodes each on first use.
 */
package com.jetbrains.thinclient.session

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.X.h.f
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.session.errors.KnownSessionException
import com.jetbrains.thinclient.session.errors.NonRetryableException
import com.jetbrains.thinclient.session.errors.ReconnectAttemptsExhaustedException
import com.jetbrains.thinclient.session.errors.ResourceNotFoundException
import com.jetbrains.thinclient.session.errors.ServerErrorException
import com.jetbrains.thinclient.session.options.ClientOptions
import com.jetbrains.thinclient.session.state.StateHolders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import java.io.FileNotFoundException
import java.io.IOException

class ThinClientSessionLoop(
    private val connection: SessionConnection,
    private val context: SessionContext,
    private val settings: SessionSettings,
    private val body: suspend (ConnectedSession) -> Unit
) {

    /**
     * Never returns normally: it leaves only by cancellation, a thrown error, running out of
     * attempts, or an exception from body.
     */
    suspend operator fun invoke(scope: CoroutineScope, lifetime: Lifetime) {
        // Its low 32 bits go to every decrypt call, where they pick the slot and mix into the
        // seed.
        val stringKey = 101472487458948L
        val policy = connection.reconnectPolicy()
        // Counts consecutive failed connects, because it is reset after each successful connect.
        var restartCount = policy.maxAttempts()

        while (true) {
            // Stops before waiting again if the scope was cancelled while the previous body ran.
            scope.coroutineContext.ensureActive()

            StateHolders.connectionState.await(f.i)
            // Owned by this pass and terminated on every path, whether connecting fails or the
            // body ends.
            val bodyLifetime = lifetime.createNested()

            val (client, session) = try {
                val client = SessionClient(bodyLifetime, context, settings, null)
                client to client.connect(connection)
            } catch (nonRetryable: NonRetryableException) {
                // Ends the failed client's lifetime before rethrowing, so nothing bound to it
                // outlives the attempt.
                bodyLifetime.terminate()
                throw nonRetryable
            } catch (t: ErrorHttpResponseException) {
                bodyLifetime.terminate()
                // Turns the HTTP failure into a non-retried error that keeps its presentable
                // message.
                throw ServerErrorException(t.presentableMessage)
            } catch (t: Throwable) {
                bodyLifetime.terminate()
                // Rethrows cancellation that happened during connect, so it is neither counted nor
                // retried as a failure.
                scope.coroutineContext.ensureActive()
                // Only an IOException whose cause is FileNotFoundException ends the loop here;
                // other IO failures are retried.
                if (t is IOException && t.cause is FileNotFoundException) {
                    throw ResourceNotFoundException()
                }
                // Only a limited policy counts down the remaining attempts
                if (!policy.isUnlimited()) {
                    restartCount--
                    SessionClient.logger().info(decrypt(-409855890 - 24836, -409855890 - 11339, stringKey.toInt()) + restartCount)
                    // With maxAttempts 3, consecutive failures leave 2, 1, then 0, and the third
                    // one throws.
                    if (restartCount <= 0) {
                        throw ReconnectAttemptsExhaustedException(connection.displayName(), policy.maxAttempts())
                    }
                }
                // Known session errors log only their message; any other failure logs the full
                // throwable.
                if (t is KnownSessionException) {
                    SessionClient.logger().warn(
                        decrypt(-409855890 - 24835, 409855890 + 12647, stringKey.toInt()) + t.message +
                            decrypt(-409855890 - 24838, 409855890 + 30440, stringKey.toInt())
                    )
                } else {
                    SessionClient.logger().warn(decrypt(-409855890 - 24837, -409855890 - 7058, stringKey.toInt()), t)
                }
                // The delay is read from the current options on each retry, so a changed setting
                // takes effect on the next failure.
                delay(ClientOptions.current.reconnectDelay().value())
                continue
            }
            restartCount = policy.maxAttempts()

            try {
                // coroutineScope waits for every child the body launches, and a failing child
                // cancels its siblings and rethrows here.
                coroutineScope {
                    body(session)
                }
            } finally {
                // The exception from body still leaves the loop after its lifetime is ended.
                bodyLifetime.terminate()
            }
        }
    }

    // Decodes the string constants used in the log messages
    private companion object {
        /**
         * Cycled by position mod 7 and XORed with the salt to decode each character in init.
         */
        private val CHUNK_MASK = intArrayOf(65, 82, 6, 99, 5, 127, 53)

        /**
         * Has 256 entries, indexed by the low byte of an encoded text's first character, and gives
         * the base subtracted from both key bytes.
         */
        private val SEED_OFFSETS = intArrayOf(
            125, 45, 70, 164, 111, 166, 215, 167, 43, 245,
            119, 206, 230, 53, 105, 41, 128, 81, 94, 37,
            238, 83, 17, 85, 209, 52, 140, 160, 246, 54,
            69, 201, 197, 60, 144, 26, 247, 133, 98, 254,
            120, 123, 84, 231, 104, 73, 27, 112, 121, 146,
            79, 130, 184, 232, 113, 229, 174, 71, 20, 224,
            57, 95, 228, 139, 148, 149, 218, 129, 32, 44,
            187, 24, 76, 142, 30, 213, 165, 16, 99, 223,
            205, 207, 155, 250, 100, 0, 67, 115, 227, 102,
            132, 172, 138, 168, 212, 147, 182, 134, 47, 38,
            22, 118, 68, 219, 173, 249, 109, 199, 243, 153,
            114, 80, 126, 7, 204, 92, 23, 6, 185, 216,
            58, 5, 181, 65, 222, 244, 137, 236, 175, 162,
            248, 169, 217, 90, 77, 203, 152, 48, 108, 192,
            51, 35, 117, 106, 78, 40, 33, 56, 141, 34,
            61, 189, 135, 110, 96, 159, 156, 14, 191, 3,
            253, 107, 221, 225, 242, 200, 190, 188, 10, 136,
            183, 170, 25, 180, 178, 87, 233, 72, 202, 62,
            177, 124, 237, 8, 19, 2, 88, 186, 11, 255,
            179, 36, 75, 145, 91, 103, 194, 28, 82, 39,
            12, 241, 97, 64, 74, 49, 15, 214, 9, 208,
            150, 252, 31, 59, 131, 211, 251, 161, 42, 171,
            127, 101, 86, 210, 93, 176, 158, 122, 50, 151,
            195, 235, 46, 193, 157, 143, 66, 220, 18, 234,
            21, 226, 154, 239, 29, 1, 89, 55, 163, 13,
            116, 198, 63, 196, 240, 4
        )

        private val encrypted: Array<String?>
        /**
         * Holds each slot's decoded text, filled on first use.
         */
        private val cache: Array<String?>

        init {
            val decoded = arrayOfNulls<String>(5)
            var count = 0
            var blob = ""
            var blobLength = "".length
            var chunkLength = '2'.code
            var pos = -1
            var salt = 21
            var secondBlob = false
            while (true) {
                // Skips the length character, so the first chunk starts at 0 and each later chunk
                // starts just after its length character.
                pos++
                val chars = blob.substring(pos, pos + chunkLength).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (salt xor CHUNK_MASK[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                decoded[count++] = String(chars).intern()
                pos += chunkLength
                if (pos < blobLength) {
                    // The character right after a chunk gives the next chunk's length.
                    chunkLength = blob[pos].code
                    continue
                }
                if (secondBlob) {
                    break
                }
                // Switches once to the second blob, which has its own first length and salt.
                blob = ""
                blobLength = "".length
                chunkLength = '6'.code
                pos = -1
                salt = 20
                secondBlob = true
            }
            encrypted = decoded
            cache = arrayOfNulls(5)
        }

        private fun decrypt(index: Int, seed: Int, key: Int): String {
            // Masked to 16 bits, and used to index both five-slot arrays.
            val slot = (index xor key xor 0x7fee) and 0xffff
            if (cache[slot] == null) {
                val chars = encrypted[slot]!!.toCharArray()
                val base = SEED_OFFSETS[chars[0].code and 0xff]
                val mixed = seed xor key
                // Takes the low byte of seed xor key minus base, wrapped into 0..255, so a low
                // byte of 10 with base 30 gives -20 + 256 = 236.
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Built the same way from the second byte.
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // Rotates the key right by 3 within 8 bits and mixes in the decoded
                        // character, so each character depends on earlier ones at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Stores the interned result, so later calls return the same instance without
                // decoding again.
                cache[slot] = String(chars).intern()
            }
            return cache[slot]!!
        }
    }
}
