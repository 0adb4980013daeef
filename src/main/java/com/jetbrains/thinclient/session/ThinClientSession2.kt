/*
 * Keeps a thin-client session tied to a host: each connection-settings value from a StateFlow
 * starts a fresh connect under a new lifetime from sessionLifetimes. connect builds a
 * ConnectionManager, opens the connection, waits for the host, checks this client's capabilities
 * against it, then attaches the host to the shared transport and activates it once the transport
 * leaves its initial state. Log and error texts are held encoded in the companion, unpacked once
 * in its init block and decoded on demand by decryptString, which caches each result.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.connection.InitialTransportState
import com.jetbrains.thinclient.session.ConnectionManager
import com.jetbrains.rd.platform.codeWithMe.connection.validation.ClientConnectionValidator
import com.jetbrains.rd.platform.codeWithMe.connection.validation.ValidationFailed
import com.jetbrains.rd.platform.codeWithMe.connection.validation.ValidationSucceeded
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.session.guest.ThinClientConnectionException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

class ThinClientSession2 private constructor(val connection: ClientConnection) {

    /**
     * Parented to connection.lifetime, so ending the connection ends whichever session lifetime is
     * current; each next() call ends the previous one before handing out a new one.
     */
    private val sessionLifetimes = SequentialLifetimes(connection.lifetime)

    /**
     * Read from connection.transport once at construction; connect uses transportInfo, hostName
     * and clientId for its log lines, validation and host attachment.
     */
    private val transportInfo = connection.transport
    private val hostName = connection.transport.presentableName
    private val clientId = connection.transport.clientId
    private val sessionId = connection.settings.sessionId

    companion object {
        // Per-character substitution used to derive the two running keys of decryptString
        private val KEY_TABLE = intArrayOf(
            242, 97, 162, 23, 46, 192, 31, 18, 155, 145,
            106, 125, 183, 52, 113, 34, 235, 168, 251, 35,
            246, 214, 45, 176, 15, 42, 173, 154, 157, 66,
            193, 199, 166, 20, 67, 12, 119, 178, 133, 147,
            188, 212, 130, 38, 65, 198, 146, 124, 7, 184,
            74, 17, 55, 201, 161, 63, 117, 50, 190, 152,
            227, 51, 228, 75, 221, 209, 122, 229, 54, 243,
            126, 171, 144, 189, 245, 226, 37, 82, 247, 41,
            87, 252, 194, 141, 204, 225, 94, 57, 203, 187,
            100, 253, 151, 150, 143, 129, 99, 49, 132, 13,
            95, 90, 86, 160, 89, 156, 240, 179, 105, 84,
            249, 232, 234, 114, 239, 230, 91, 24, 88, 136,
            196, 6, 101, 219, 181, 43, 44, 148, 218, 11,
            159, 36, 121, 164, 172, 131, 236, 238, 116, 73,
            14, 80, 128, 21, 210, 98, 177, 96, 69, 153,
            30, 191, 255, 2, 112, 123, 222, 208, 29, 16,
            39, 111, 186, 169, 62, 195, 5, 237, 170, 174,
            1, 140, 224, 64, 220, 248, 76, 233, 40, 53,
            142, 3, 83, 10, 102, 135, 28, 68, 223, 217,
            9, 32, 61, 134, 48, 241, 60, 163, 205, 250,
            165, 109, 175, 78, 207, 180, 197, 107, 19, 127,
            27, 215, 200, 71, 211, 85, 158, 104, 33, 202,
            22, 231, 26, 8, 120, 47, 185, 108, 139, 72,
            216, 92, 70, 149, 25, 59, 4, 244, 115, 58,
            103, 137, 254, 110, 118, 213, 138, 206, 182, 79,
            77, 93, 167, 0, 56, 81
        )

        /**
         * Filled by init with the unpacked encoded texts; decryptedStrings has the same size and
         * caches each decoded text by slot.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>
        private val LOG: Logger

        init {
            // Unpacks the encoded string table: chunks prefixed by their length, each XOR-masked
            val mask = intArrayOf(115, 30, 63, 67, 102, 26, 116)
            val strings = arrayOfNulls<String>(14)
            var count = 0
            var data = ""
            var length = data.length
            var chunkLength = 39
            var position = -1
            var key = 119
            var secondPart = false
            while (true) {
                // position starts at -1, so this increment steps over one char before each chunk;
                // after the chunk, the char at position gives the next chunk's length.
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // Each char is XORed with the pass key combined with mask[index % 7], so the
                    // mask repeats every seven chars.
                    chars[index] = (chars[index].code xor (key xor mask[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < length) {
                    chunkLength = data[position].code
                    continue
                }
                // When the first data runs out, a second pass starts with its own data, a first
                // chunk length of 5 and key 117; the loop stops when that second data is used up.
                if (secondPart) {
                    break
                }
                data = ""
                length = data.length
                chunkLength = 5
                position = -1
                key = 117
                secondPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(14)
            LOG = Logger.getInstance(Companion::class.java)
        }

        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of id xor key xor the constant pick the slot.
            val index = (id xor key xor 0xffffa740.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first encoded char selects a shift from KEY_TABLE that both
                // running keys subtract.
                val shift = KEY_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // Low byte of seed xor key, minus shift, wrapped into 0..255; a low byte of 10
                // with shift 30 gives -20, then 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Bits 8 to 15 of the same mixed value, reduced by the same shift and wrapped the
                // same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by three and XORs in the char just decoded,
                        // so each key depends on all earlier chars of its parity; 236 rotates to
                        // 157 before that XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls reaching the same slot skip decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    /**
     * Writes through the companion LOG at info level, placing hostName between two decoded
     * fragments ahead of message and passing cause along.
     */
    private fun log(logger: Logger, message: String, cause: Throwable?) {
        // toInt keeps only the low 32 bits of the Long literal.
        val stringKey = 51671663398940L.toInt()
        LOG.info(
            decryptString(1088157532, -1088156548, stringKey) + hostName +
                decryptString(1088157533, 1088152472, stringKey) + message,
            cause
        )
    }

    // map the connection transport to a connection

    private suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
        val stringKey = 117437812268028L.toInt()
        // Bound to transportLifetime, so the manager ends when reconnect moves sessionLifetimes
        // on.
        val connectionManager = ConnectionManager(transportLifetime)

        // The cast throws ClassCastException if ClientConfig.context is not a ClientContext,
        // before anything is logged.
        val connection = ConnectionFactory.connect(transportLifetime, connectionSettings, ClientConfig.context as ClientContext)

        connectionManager.addEndpoints(connection.endpoints)
        log(LOG, decryptString(-521470786, 521498067, stringKey), null)
        val hostConnection = connectionManager.awaitHostConnection(transportLifetime)
        LOG.info(
            decryptString(-521470785, -521480870, stringKey) + hostName +
                decryptString(-521470792, 521481551, stringKey) + hostConnection.name
        )
        val validationRes = ClientConnectionValidator.validate(
            clientId,
            ClientCapabilitiesProvider.getInstance().capabilities,
            hostConnection
        )

        // Failure throws with the transport name, success logs the client id, and a null result
        // closes the host channel before throwing, so connect continues only after success.
        when (validationRes) {
            is ValidationFailed -> {
                throw ThinClientConnectionException(transportInfo.name + decryptString(-521470791, -521496522, stringKey))
            }
            is ValidationSucceeded -> {
                LOG.info(transportInfo.presentableName + decryptString(-521470790, -521485251, stringKey) + clientId.value)
            }
            null -> {
                hostConnection.channel.close()
                throw ThinClientConnectionException(transportInfo.name + decryptString(-521470789, 521491183, stringKey))
            }
        }
        log(LOG, decryptString(-521470796, -521477790, stringKey) + hostConnection.name, null)
        // Attaching comes before the wait below, which suspends until the transport state moves
        // off InitialTransportState; activate runs only after that.
        transportInfo.attachHost(hostConnection)
        log(LOG, decryptString(-521470795, 521475643, stringKey), null)
        transportInfo.state.nextValue {
            it != InitialTransportState
        }

        transportInfo.activate()
    }

    // never returns normally: handles every update of the connection settings
    private suspend fun watchConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing = coroutineScope {
        // StateFlow never completes, so collect ends only by cancellation or an exception from
        // reconnect; values are handled one at a time, and a value replaced while connect runs is
        // skipped because StateFlow keeps only the latest.
        connectionInfoFlow.collect { reconnect(it) }
    }

    private suspend fun reconnect(currentConnectionSettings: ConnectionInfo) = coroutineScope {
        // next() ends the lifetime given to the previous connect, tearing down what was bound to
        // it, and hands this connect a fresh one.
        connect(sessionLifetimes.next(), currentConnectionSettings)
    }
}
