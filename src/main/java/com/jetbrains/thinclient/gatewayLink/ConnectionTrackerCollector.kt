/*
 * Reacts to a stream of link requests by starting, retargeting or stopping a single tracked guest
 * connection. Each request goes through emit. A new-connection request either changes the URI in
 * the state flow of the connection already held in the shared reference, or asks the connection
 * manager to connect and then branches on the result type. Only a guest connection result is kept:
 * it gets a state flow and a job launched in the supplied scope, and both stay in the shared
 * reference until a disconnect request cancels and clears them. The log texts come from a table
 * that the companion initializer unpacks once and that decrypt decodes lazily.
 */
package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.session.ConnectionManager
import com.jetbrains.thinclient.guest.ConnectedResult
import com.jetbrains.thinclient.guest.ConnectionRequest
import com.jetbrains.thinclient.guest.GuestConnection
import com.jetbrains.thinclient.guest.RejectedResult
import com.jetbrains.thinclient.guest.VersionMismatchResult
import com.jetbrains.thinclient.launch.AppServices
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.ConnectionProcess
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.Disconnect
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler.NewConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The reference is shared with whoever created the collector, so writes to its element here are
 * visible there too. At most one connection process is held, because a new connect is only
 * attempted while the element is null.
 */
internal class ConnectionTrackerCollector(
    private val lastConnection: Ref.ObjectRef<ConnectionProcess?>,
    private val linkHandler: GatewayLinkHandler,
    private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {

    override suspend fun emit(request: LinkRequest) {
        when (request) {
            is NewConnection -> {
                val url = request.url
                val previousConnection = lastConnection.element
                // When a connection is already tracked, no new connect is made. The new URL goes
                // into the existing state flow, where the running tracking job can see it, and the
                // method returns early.
                if (previousConnection != null) {
                    val urlFlow = previousConnection.urlFlow
                    GatewayLinkHandler.logger.info(
                        decrypt(-1476634620 - 14156, 1476634620 + 13353, STRING_KEY.toInt()) + urlFlow.value.uri +
                            decrypt(-1476634620 - 14153, -1476634620 - -3149, STRING_KEY.toInt()) + url
                    )
                    // copy keeps the other fields of the current ConnectionInfo and swaps only
                    // uri. Assigning the new value publishes it to the flow's collectors.
                    urlFlow.value = urlFlow.value.copy(uri = url)
                    return
                }
                val response = ConnectionManager.connect(
                    ConnectionRequest(
                        userName = linkHandler.userName,
                        uri = url
                    )
                )
                // Each of the three non-guest branches logs, closes the link handler and stores
                // nothing in lastConnection, so a later request again finds a null element.
                when (response) {
                    is ConnectedResult -> {
                        val message = AppServices.getInstance().codeWithMeSession().X()
                        GatewayLinkHandler.logger
                            .info(decrypt(-1476634620 - 14154, 1476634620 + 17913, STRING_KEY.toInt()) + message)
                        linkHandler.close()
                    }

                    is RejectedResult -> {
                        GatewayLinkHandler.logger.error(
                            decrypt(-1476634620 - 14151, -1476634620 - -5546, STRING_KEY.toInt()) + url
                        )
                        linkHandler.close()
                    }

                    is VersionMismatchResult -> {
                        GatewayLinkHandler.logger
                            .error(
                                decrypt(-1476634620 - 14152, 1476634620 - 8068, STRING_KEY.toInt()) +
                                    response.clientBuildNumber +
                                    decrypt(-1476634620 - 14149, -1476634620 - -6193, STRING_KEY.toInt()) +
                                    response.serverBuildNumber
                            )
                        linkHandler.close()
                    }

                    is GuestConnection -> {
                        GatewayLinkHandler.logger.info(
                            decrypt(-1476634620 - 14150, -1476634620 - -3509, STRING_KEY.toInt())
                        )
                        // The flow starts with only the requested URI. The same flow object is
                        // stored in the process and passed to the tracking job, and that shared
                        // object is how a later NewConnection reaches the job.
                        val urlFlow = MutableStateFlow(ConnectionInfo(uri = url))
                        // The job is launched in the supplied scope, so emit returns without
                        // waiting for tracking to finish. The job's lifetime is bounded by that
                        // scope or by a Disconnect.
                        lastConnection.element = ConnectionProcess(
                            urlFlow = urlFlow,
                            job = scope.launch { linkHandler.trackGuestConnection(urlFlow, response) },
                        )
                    }
                }
            }

            is Disconnect -> {
                GatewayLinkHandler.logger.info(
                    decrypt(-1476634620 - 14155, 1476634620 + 4945, STRING_KEY.toInt())
                )
                // cancelAndJoin suspends until the job has finished cancelling, so the element is
                // cleared only after tracking has stopped. With a null element nothing is
                // cancelled and the element stays null.
                lastConnection.element?.job?.cancelAndJoin()
                lastConnection.element = null
            }
        }
    }

    companion object {
        /**
         * Passed to decrypt as its key after toInt(), which keeps only the low 32 bits of this
         * Long.
         */
        private const val STRING_KEY = 54182489066914L

        /**
         * Holds the nine unpacked entries in the order the initializer produced them.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Same size as encryptedStrings and filled lazily; a null slot means the entry has not
         * been decoded yet.
         */
        private val decryptedStrings: Array<String?>

        // Unpacks the encoded string table: two packed sources, each made of length-prefixed chunks.
        init {
            val strings = arrayOfNulls<String>(9)
            var count = 0
            var data = ""
            var dataLength = "".length
            var chunkLength = ';'.code
            var position = -1
            var tableKey = 73
            var secondSource = false
            // Each pass reads one chunk of chunkLength chars, unmasks it and stores it, then takes
            // the next chunk's length from the char right after it. When the first source runs
            // out, the loop switches once to the second source, which has its own first length and
            // table key. The second time a source runs out, the loop ends.
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // The mask cycles with period seven over positions within a chunk and is
                    // combined with tableKey. For example, index 8 gives 8 % 7 = 1, so that char
                    // is xored with tableKey xor 95.
                    val mask = when (index % 7) {
                        0 -> 67
                        1 -> 95
                        2 -> 68
                        3 -> 118
                        4 -> 10
                        5 -> 70
                        else -> 37
                    }
                    chars[index] = (chars[index].code xor (tableKey xor mask)).toChar()
                }
                // count advances once per chunk and the array has nine slots, so both sources
                // together must hold at most nine chunks.
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondSource) {
                    break
                }
                data = ""
                dataLength = "".length
                chunkLength = 'D'.code
                position = -1
                tableKey = 29
                secondSource = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(9)
        }

        // Decodes one entry of the string table on first use and caches it.
        private fun decrypt(id: Int, seed: Int, key: Int): String {
            // The id is xored with the key and a fixed constant, and only the low 16 bits are kept
            // as the slot index, which must fall within the nine slots. Each call site passes its
            // own id.
            val index = (id xor key xor 0xffffad1b.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first stored char picks an offset from the table. That
                // offset is subtracted from both starting keys, so the first char shapes how the
                // whole entry decodes, including itself.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 101; 1 -> 16; 2 -> 98; 3 -> 93; 4 -> 68; 5 -> 39; 6 -> 67; 7 -> 107; 8 -> 106; 9 -> 20
                    10 -> 24; 11 -> 112; 12 -> 126; 13 -> 96; 14 -> 99; 15 -> 232; 16 -> 223; 17 -> 61; 18 -> 102; 19 -> 152
                    20 -> 161; 21 -> 100; 22 -> 239; 23 -> 10; 24 -> 238; 25 -> 88; 26 -> 193; 27 -> 228; 28 -> 65; 29 -> 87
                    30 -> 242; 31 -> 76; 32 -> 138; 33 -> 180; 34 -> 46; 35 -> 190; 36 -> 31; 37 -> 182; 38 -> 129; 39 -> 235
                    40 -> 47; 41 -> 173; 42 -> 55; 43 -> 175; 44 -> 54; 45 -> 163; 46 -> 83; 47 -> 204; 48 -> 132; 49 -> 109
                    50 -> 59; 51 -> 218; 52 -> 177; 53 -> 21; 54 -> 23; 55 -> 25; 56 -> 192; 57 -> 251; 58 -> 209; 59 -> 148
                    60 -> 131; 61 -> 36; 62 -> 136; 63 -> 6; 64 -> 189; 65 -> 202; 66 -> 29; 67 -> 72; 68 -> 8; 69 -> 71
                    70 -> 78; 71 -> 70; 72 -> 166; 73 -> 121; 74 -> 220; 75 -> 244; 76 -> 210; 77 -> 14; 78 -> 37; 79 -> 26
                    80 -> 249; 81 -> 15; 82 -> 188; 83 -> 127; 84 -> 233; 85 -> 48; 86 -> 120; 87 -> 208; 88 -> 74; 89 -> 3
                    90 -> 160; 91 -> 240; 92 -> 56; 93 -> 53; 94 -> 185; 95 -> 75; 96 -> 19; 97 -> 195; 98 -> 219; 99 -> 12
                    100 -> 22; 101 -> 139; 102 -> 225; 103 -> 253; 104 -> 94; 105 -> 42; 106 -> 49; 107 -> 156; 108 -> 125; 109 -> 172
                    110 -> 213; 111 -> 252; 112 -> 118; 113 -> 52; 114 -> 80; 115 -> 57; 116 -> 7; 117 -> 201; 118 -> 77; 119 -> 38
                    120 -> 149; 121 -> 234; 122 -> 41; 123 -> 113; 124 -> 167; 125 -> 141; 126 -> 64; 127 -> 183; 128 -> 236; 129 -> 28
                    130 -> 11; 131 -> 124; 132 -> 85; 133 -> 246; 134 -> 40; 135 -> 115; 136 -> 254; 137 -> 247; 138 -> 44; 139 -> 2
                    140 -> 135; 141 -> 224; 142 -> 111; 143 -> 133; 144 -> 145; 145 -> 237; 146 -> 179; 147 -> 186; 148 -> 95; 149 -> 227
                    150 -> 199; 151 -> 153; 152 -> 122; 153 -> 200; 154 -> 90; 155 -> 51; 156 -> 108; 157 -> 63; 158 -> 158; 159 -> 143
                    160 -> 66; 161 -> 159; 162 -> 146; 163 -> 165; 164 -> 176; 165 -> 105; 166 -> 226; 167 -> 250; 168 -> 110; 169 -> 117
                    170 -> 137; 171 -> 174; 172 -> 18; 173 -> 241; 174 -> 178; 175 -> 191; 176 -> 33; 177 -> 170; 178 -> 0; 179 -> 155
                    180 -> 222; 181 -> 27; 182 -> 58; 183 -> 230; 184 -> 89; 185 -> 212; 186 -> 214; 187 -> 147; 188 -> 211; 189 -> 82
                    190 -> 17; 191 -> 32; 192 -> 81; 193 -> 5; 194 -> 128; 195 -> 69; 196 -> 103; 197 -> 144; 198 -> 60; 199 -> 243
                    200 -> 206; 201 -> 79; 202 -> 162; 203 -> 194; 204 -> 1; 205 -> 207; 206 -> 245; 207 -> 169; 208 -> 197; 209 -> 45
                    210 -> 229; 211 -> 142; 212 -> 123; 213 -> 216; 214 -> 9; 215 -> 35; 216 -> 130; 217 -> 164; 218 -> 34; 219 -> 43
                    220 -> 231; 221 -> 203; 222 -> 86; 223 -> 116; 224 -> 217; 225 -> 134; 226 -> 97; 227 -> 30; 228 -> 157; 229 -> 151
                    230 -> 119; 231 -> 150; 232 -> 50; 233 -> 248; 234 -> 62; 235 -> 114; 236 -> 215; 237 -> 187; 238 -> 84; 239 -> 140
                    240 -> 13; 241 -> 221; 242 -> 184; 243 -> 4; 244 -> 104; 245 -> 92; 246 -> 196; 247 -> 255; 248 -> 181; 249 -> 171
                    250 -> 154; 251 -> 73; 252 -> 198; 253 -> 168; 254 -> 91
                    else -> 205
                }
                // The low byte of the combined value seeds the key for even positions, and the
                // next byte seeds the key for odd positions.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                // The subtraction can go negative, and adding 256 wraps it back into 0..255. For
                // example, a low byte of 10 with offset 30 gives -20, which becomes 236.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (position in chars.indices) {
                    val c = chars[position]
                    if (position % 2 == 0) {
                        chars[position] = (c.code xor evenKey).toChar()
                        // Rotates the key right by three bits within a byte, then xors it with the
                        // char just decoded. Each later char therefore depends on all earlier
                        // decoded chars of the same parity. For example, key 1 rotates to 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (c.code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // After this entry is cached, later calls with the same id skip decoding and
                // return the interned instance.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
