/*
 * Bridges SSH agent requests from the remote side of a client session to an SSH agent or a key
 * file on this machine. When an app session starts, appSessionInitialized installs handlers for
 * identity and sign requests on the session's SshAgentProxyModel. It also copies the
 * forwarding-enabled setting into the model and follows later changes through the message bus.
 * Each request passes through configureConnectionWithUserNotification, which returns null when
 * forwarding is off, reuses stored session parameters that still validate, or else shows an
 * authorization dialog; createConnectionFromParams then wraps the local agent or one key file in
 * an SshAgentConnection. Handler failures become notifications plus empty or failure results, and
 * log and notification texts are decoded by index from a table in the companion.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.session.ClientSessionTracker
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Client-side handler for SSH agent proxy protocol.
 *
 * This class implements [ClientSessionListener] to receive app session lifecycle callbacks.
 * When an app session is initialized, appSessionInitialized() is called with the session.
 * From there, when an instance of ClientAppSession is available, we can safely obtain
 * the RD SSH model and register all the callbacks to handle server requests for
 * sign and identities, and change the behavior if the user changed the SSH agent
 * forwarding settings.
 */
@Suppress("UnstableApiUsage")
internal class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {

    /**
     * One connector instance is built on first use and shared by every SpecifiedKey connection;
     * createConnectionFromParams clears and refills its keys each time, so it holds only the key
     * of the most recent request.
     */
    private val getIsolatedAgentConnector by lazy {
        IsolatedSshAgentConnector.createConnector(
            IsolatedSshAgentConnector.createIdeaAskPassSupport()
        ) {
            // Passed as a function rather than a value, so the directory is computed by the
            // connector when it asks for it, not when the lazy property is initialized.
            MsysSshAgentBinariesLocator.getMsysSshAgentDirectory().toFile()
        }
    }

    /**
     * Runs once per app session; everything registered here is scoped to the given lifetime, so
     * the scheduler and the settings subscription go away when the session ends.
     */
    override fun appSessionInitialized(lifetime: Lifetime,
                                       session: ClientAppSession) {
        // Handlers run on this background scheduler, so a request that blocks in invokeAndWait
        // while the dialog is open waits on this scheduler's thread.
        val scheduler = createBackgroundScheduler(lifetime, this::class.java.name)

        // Callbacks are installed before the enabled flag is pushed, so requests that arrive once
        // forwarding is advertised already find handlers.
        val model = session.protocol.sshAgentProxyModel
        initCallbacks(model, scheduler)

        model.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)
        // The connection is disposed through a disposable nested in the session lifetime, which
        // ends the subscription together with the session.
        application.messageBus
            .connect(lifetime.createNestedDisposable())
            .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
                override fun changed(isSshAgentForwardingEnabled: Boolean) {
                    logger.trace { "SshAgentForwardingSettingsListener changed value to $isSshAgentForwardingEnabled" }
                    // Keeps the model in step with the setting after the initial value set above;
                    // configureConnectionWithUserNotification also reads the setting itself for
                    // every request.
                    model.enabled.set(isSshAgentForwardingEnabled)
                }
            })
    }

    /**
     * Register the callbacks which forward SSH proxying requests from the server to the
     * client's local SSH agent through [SshAgentConnection] instances.
     */
    private fun initCallbacks(model: SshAgentProxyModel,
                              scheduler: IScheduler) {
        // Always answers with a completed task: no connection (forwarding off, dialog cancelled,
        // setup failed) yields an empty identity list, and any exception while querying yields a
        // warning notification plus an empty list.
        model.requestIdentities.set(null, scheduler) { _, req ->
            val stringKey = 83207842625329L.toInt()
            logger.trace { decryptString(1441184442, -1441199354, stringKey) }

            // Returns null in every case where the user or the settings deny access; the elvis
            // turns that into an empty answer instead of an error.
            val connection = configureConnectionWithUserNotification(
                decryptString(1441184441, -1441191253, stringKey),
                req.requesterProcess
            ) ?: return@set RdTask.fromResult(emptyList())

            try {
                return@set RdTask.fromResult(connection.requestIdentities(req))
            } catch (t: Throwable) {
                notify(
                    PlatformFrontendSplitBundle.message(
                        decryptString(1441184440, 1441185177, stringKey),
                        t.message ?: decryptString(1441184437, -1441184348, stringKey)
                    ),
                    NotificationType.WARNING
                )
                logger.warn(decryptString(1441184391, -1441185340, stringKey), t)
                return@set RdTask.fromResult(emptyList())
            }
        }

        // Mirrors the identities handler, but every non-success path answers with
        // FailureSignRequestResult so the remote side always receives a sign result object.
        model.signRequest.set(null, scheduler) { _, arg ->
            val stringKey = 135292959708648L.toInt()
            // The whole request argument is appended to the trace message, so its toString output
            // appears in trace logs.
            logger.trace { decryptString(1489868893, 1489885214, stringKey) + arg }

            val connection = configureConnectionWithUserNotification(
                decryptString(1489868890, -1489884697, stringKey),
                arg.requesterProcess
            ) ?: return@set RdTask.fromResult(FailureSignRequestResult())

            try {
                // Exceptions from the agent or key file are caught below and never reach the RD
                // task.
                val signResult = connection.sign(arg)
                logger.trace { decryptString(1489868891, -1489889705, stringKey) }
                return@set RdTask.fromResult(signResult)
            } catch (t: Throwable) {
                notify(
                    PlatformFrontendSplitBundle.message(
                        decryptString(1489868888, -1489870798, stringKey),
                        t.message ?: decryptString(1489868908, -1489868931, stringKey)
                    ),
                    NotificationType.WARNING
                )
                logger.warn(decryptString(1489868889, -1489886970, stringKey), t)
                return@set RdTask.fromResult(FailureSignRequestResult())
            }
        }
    }

    /**
     * Opens a configuration dialog if necessary and creates the [SshAgentConnection] to
     * be used to service the current SSH agent request.
     */
    private fun configureConnectionWithUserNotification(
        operationComment: String,
        requesterProcess: SshRequesterProcessInfo
    ): SshAgentConnection? {
        // Steps run in a fixed order: forwarding check, stored-parameter reuse, then the blocking
        // dialog; only the dialog path can change the stored settings.
        val stringKey = 3670618608955L.toInt()

        // We won't ask for authorization if forwarding is disabled.
        val settings = SshAgentForwardingSettings.getInstance()
        // When forwarding is disabled the user is never asked and no connection is made.
        if (!settings.forwardingEnabled) {
            logger.trace { decryptString(-1578411862, 1578423557, stringKey) }
            return null
        }

        // Written inside the invokeAndWait lambda and read after it; because invokeAndWait returns
        // only after the lambda finishes, the value read below is final.
        var okPressed = false

        // A missing current session is only traced; the request still proceeds.
        if (ClientSessionTracker.Companion.getInstance().currentSession == null) {
            logger.trace { decryptString(-1578411867, -1578425973, stringKey) }
        }

        // The dialog edits this object in place through applyChangesToState, so the previous
        // choice serves as the dialog's starting values.
        val state = settings.lastDialogAuthState ?: AuthDialogState()

        // Stored connection parameters are used as long as they are still valid.
        val connectionParams = settings.currentSessionParams
        // Stored parameters that fail validation are not cleared here; the code falls through to
        // the dialog, and a new AllowForSession choice overwrites them.
        if (connectionParams != null && isConnectionParametersValid(connectionParams)) {
            logger.trace { decryptString(-1578411868, 1578415978, stringKey) + connectionParams }
            return createConnectionFromParams(connectionParams)
        }

        logger.trace { decryptString(-1578411865, 1578417349, stringKey) }

        // UI configuration must run on the UI thread, but also must finish before invokeAndWait returns.
        application.invokeAndWait {
            // The dialog gets the requester's process info so the user can see which process asks
            // for access.
            val authRequestDialog = SshAuthRequestDialog(
                coroutineScope,
                state,
                requesterProcess
            )
            // Any exit other than OK (cancel, close) counts as a refusal.
            okPressed = authRequestDialog.show() == DialogWrapper.OK_EXIT_CODE
            if (okPressed) {
                authRequestDialog.applyChangesToState()
            }
        }
        if (!okPressed) {
            if (logger.isDebugEnabled) {
                // operationComment is used only for this debug message.
                logger.debug("$operationComment${decryptString(-1578411866, -1578402541, stringKey)}", null)
            }
            return null
        }

        // If the user went through the connection setup flow, we need to update the settings
        // with the most recent authorizations for future uses.
        settings.lastDialogAuthState = state
        when (state.accessType) {
            // Only AllowForSession stores the parameters; with AllowForThisRequest nothing is
            // stored, so the next request shows the dialog again unless earlier session parameters
            // still validate.
            ProvideAccessType.AllowForSession -> settings.currentSessionParams = state.connectionParams
            ProvideAccessType.AllowForThisRequest -> logger.trace { decryptString(-1578411871, -1578403717, stringKey) }
        }

        return createConnectionFromParams(state.connectionParams)
    }

    /**
     * Validates SSH agent forwarding configuration settings.
     *
     * Checks that autodetected or user-provided SSH key file exists on client host.
     *
     * @return `false` if connection parameters are invalid for [ForwardingType.SpecifiedKey],
     * e.g. the key file does not exist on disk.
     */
    private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
        // LocalAgent parameters always pass; only SpecifiedKey checks the disk.
        val stringKey = 102025035895751L.toInt()
        logger.trace { decryptString(-1912234428, -1912235000, stringKey) + connectionParams }
        when (connectionParams.forwardingType) {
            ForwardingType.LocalAgent -> Unit
            ForwardingType.SpecifiedKey -> {
                // nullize(true) treats a blank filePath as null, so the autodetected path is used.
                // Example: filePath of two spaces and an autodetected path that exists gives true;
                // both blank gives false.
                val preferredKeyFilePath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
                if (preferredKeyFilePath.isNullOrBlank()) {
                    logger.trace { decryptString(-1912234425, 1912209505, stringKey) + connectionParams }
                    return false
                }
                val preferredKeyPath = Path.of(preferredKeyFilePath)
                // Only existence is checked; whether the file is readable or a valid key is found
                // out when the connection is built.
                if (preferredKeyPath.notExists()) {
                    logger.trace { decryptString(-1912234423, 1912212072, stringKey) + preferredKeyFilePath }
                    return false
                }
            }
        }
        return true.also {
            logger.trace { decryptString(-1912234424, -1912225666, stringKey) }
        }
    }

    /**
     * Creates a [SshAgentConnection] based on the given connection parameters.
     *
     * Depending on the configuration, this can create a wrapper around the client's local
     * ssh agent, or a wrapper around the client's local private SSH key file.
     */
    private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
        val stringKey = 75352744801992L.toInt()
        // LocalAgent returns from inside the when; only SpecifiedKey reaches the key-file code
        // below.
        when (connectionParams.forwardingType) {
            // Ensure that we have a local process-based ssh agent solution to connect to.
            ForwardingType.LocalAgent -> return try {
                // May also return null without throwing, after getSshAgentConnection has already
                // shown its own notification.
                getSshAgentConnection()
            } catch (t: Throwable) {
                // Setup failures produce INFORMATION notifications, unlike request failures in
                // initCallbacks, which produce WARNING.
                logger.warn(decryptString(1838578515, 1838554777, stringKey), t)
                notify(
                    PlatformFrontendSplitBundle.message(
                        decryptString(1838578512, 1838550502, stringKey),
                        t.message ?: decryptString(1838578513, -1838552647, stringKey)
                    ),
                    NotificationType.INFORMATION
                )
                null
            }

            // Insert the user-specified SSH key into the connection implementation.
            ForwardingType.SpecifiedKey -> Unit
        }

        try {
            // apply returns the shared connector itself, reset so that it holds exactly the one
            // key from resolvedKeyPath.
            val connectionKeys = getIsolatedAgentConnector.apply {
                clearKeys()
                addSshKey(File(connectionParams.resolvedKeyPath))
            }

            // Both connection kinds end up as SshAgentConnectionOverProxy around a JSch
            // AgentProxy, so the request handlers treat them the same way.
            return SshAgentConnectionOverProxy(AgentProxy(connectionKeys))
        } catch (t: Throwable) {
            logger.warn(decryptString(1838578510, 1838559363, stringKey), t)
            notify(
                PlatformFrontendSplitBundle.message(
                    decryptString(1838578511, -1838562182, stringKey),
                    t.message ?: decryptString(1838578508, -1838578595, stringKey)
                ),
                NotificationType.INFORMATION
            )
            return null
        }
    }

    /**
     * Returns the SSH agent connection used to service
     * [com.jetbrains.codeWithMe.model.SshAgentProxyModel] RD protocol requests.
     */
    private fun getSshAgentConnection(): SshAgentConnection? {
        val stringKey = 87041285022838L.toInt()
        // The factory yields a pair or null: first is the connector used for the connection,
        // second is only written to the trace log.
        val connectionAndCloseable = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
        if (connectionAndCloseable != null) {
            logger.trace { decryptString(-522212895, 522216998, stringKey) + connectionAndCloseable.second }
            // A fresh AgentProxy wrapper is built for each request; nothing is cached here.
            return SshAgentConnectionOverProxy(AgentProxy(connectionAndCloseable.first))
        } else {
            if (logger.isDebugEnabled) {
                logger.debug(decryptString(-522212894, -522215192, stringKey), null)
            }
        }

        // Reached only when the factory returned null; an exception from the factory propagates to
        // createConnectionFromParams, which catches it.
        notify(
            PlatformFrontendSplitBundle.message(decryptString(-522212893, 522210701, stringKey)),
            NotificationType.INFORMATION
        )
        return null
    }

    private fun notify(message: @NlsContexts.NotificationContent String,
                       notificationType: NotificationType) {
        val stringKey = 23982799277513L.toInt()
        // Passing null to notify shows the notification at application level rather than for a
        // specific project.
        Notification(
            decryptString(-298123188, 298109387, stringKey),
            PlatformFrontendSplitBundle.message(decryptString(-298123189, 298094399, stringKey)),
            message,
            notificationType
        ).notify(null)
    }

    /**
     * Holds the encoded string table, its per-slot decoded cache, and the logger shared by all
     * instances.
     */
    companion object {
        // Strings of this class are stored encoded and decoded on first use.
        private val encryptedStrings: Array<String?>
        /**
         * Cache parallel to encryptedStrings: a slot stays null until decryptString first decodes
         * it, then the same interned String is returned every time.
         */
        private val decryptedStrings: Array<String?>

        /**
         * Runs before the properties declared below it, because companion initializers run in
         * source order, so notificationGroupId and unknownError can already decode.
         */
        init {
            // Capacity 43 limits the valid slot range to 0..42 for decryptString.
            val strings = arrayOfNulls<String>(43)
            var count = 0
            var data = ""
            var dataLength = "".length
            // The first chunk length is fixed; each later chunk length is read from the character
            // that follows the previous chunk.
            var chunkLength = 14
            var position = -1
            var xorKey = 109
            var lastBlock = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    // Each character is XORed with the block key combined with a mask that repeats
                    // every seven positions, so position 9 uses the same mask as position 2.
                    chars[j] = (chars[j].code xor (xorKey xor chunkMask(j))).toChar()
                }
                strings[count++] = String(chars).intern()
                // After this, position points at the length character of the next chunk; the
                // loop's position++ skips over it.
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                // The first time the data runs out, the loop switches to the second block; the
                // second time, it stops.
                if (lastBlock) {
                    break
                }
                // The table continues in a second block encoded with another key.
                data = ""
                dataLength = "".length
                chunkLength = 14
                position = -1
                xorKey = 6
                lastBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(43)
        }

        private val notificationGroupId = decryptString(-2020995236, 2020968342, 136139852366563L.toInt())

        private val unknownError = decryptString(-2020995233, 2020974187, 136139852366563L.toInt())

        /**
         * Declared after the decoding tables, which do not use it; all instances share this
         * logger.
         */
        private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

        /**
         * Positions wrap modulo 7, so any index maps to one of seven masks.
         */
        private fun chunkMask(position: Int): Int = when (position % 7) {
            0 -> 33
            1 -> 3
            2 -> 11
            3 -> 127
            4 -> 99
            5 -> 4
            else -> 6
        }

        /**
         * Decodes lazily and caches per slot. The slot comes from index XOR key XOR a constant,
         * masked to 16 bits, and it must fall within 0..42; seed XOR key supplies two 8-bit
         * starting masks, one for even and one for odd character positions.
         */
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            val slot = (index xor key xor 0x4d96) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The first encoded character's low byte selects an offset that is subtracted from
                // both starting masks.
                val offset = keyOffset(chars[0].code and 0xff)
                val mixed = seed xor key
                var evenMask = (mixed and 0xff) - offset
                // Wraps a negative difference back into 0..255. Example: low byte 10 and offset 50
                // give -40, which becomes 216.
                if (evenMask < 0) {
                    evenMask += 256
                }
                // Takes bits 8..15 of mixed as the starting mask for odd positions.
                var oddMask = ((mixed and 0xffff) ushr 8) - offset
                if (oddMask < 0) {
                    oddMask += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenMask).toChar()
                        // Rotates the 8-bit mask right by 3 and XORs in the just-decoded
                        // character, so each mask depends on earlier output and the characters
                        // must be processed in order. Example: mask 1 rotates to 32 before the
                        // XOR.
                        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddMask).toChar()
                        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interning means repeated lookups of a slot return the identical String instance.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }

        /**
         * Maps the marker byte 0..255 to an offset; any value outside the listed cases falls to
         * the else branch.
         */
        private fun keyOffset(marker: Int): Int = when (marker) {
            0 -> 69
            1 -> 17
            2 -> 235
            3 -> 126
            4 -> 14
            5 -> 151
            6 -> 80
            7 -> 45
            8 -> 11
            9 -> 223
            10 -> 10
            11 -> 220
            12 -> 157
            13 -> 83
            14 -> 171
            15 -> 190
            16 -> 245
            17 -> 125
            18 -> 144
            19 -> 115
            20 -> 102
            21 -> 7
            22 -> 204
            23 -> 201
            24 -> 22
            25 -> 59
            26 -> 196
            27 -> 146
            28 -> 219
            29 -> 156
            30 -> 40
            31 -> 154
            32 -> 164
            33 -> 153
            34 -> 200
            35 -> 236
            36 -> 66
            37 -> 216
            38 -> 243
            39 -> 106
            40 -> 252
            41 -> 121
            42 -> 209
            43 -> 158
            44 -> 202
            45 -> 177
            46 -> 123
            47 -> 68
            48 -> 248
            49 -> 166
            50 -> 211
            51 -> 187
            52 -> 203
            53 -> 99
            54 -> 163
            55 -> 92
            56 -> 9
            57 -> 2
            58 -> 0
            59 -> 186
            60 -> 242
            61 -> 116
            62 -> 215
            63 -> 159
            64 -> 181
            65 -> 58
            66 -> 134
            67 -> 145
            68 -> 214
            69 -> 8
            70 -> 165
            71 -> 113
            72 -> 178
            73 -> 28
            74 -> 57
            75 -> 33
            76 -> 147
            77 -> 176
            78 -> 65
            79 -> 52
            80 -> 120
            81 -> 198
            82 -> 148
            83 -> 53
            84 -> 231
            85 -> 238
            86 -> 67
            87 -> 255
            88 -> 168
            89 -> 101
            90 -> 182
            91 -> 143
            92 -> 222
            93 -> 240
            94 -> 188
            95 -> 131
            96 -> 39
            97 -> 213
            98 -> 16
            99 -> 62
            100 -> 229
            101 -> 20
            102 -> 247
            103 -> 162
            104 -> 197
            105 -> 86
            106 -> 75
            107 -> 132
            108 -> 152
            109 -> 207
            110 -> 5
            111 -> 246
            112 -> 221
            113 -> 136
            114 -> 29
            115 -> 191
            116 -> 74
            117 -> 226
            118 -> 122
            119 -> 104
            120 -> 150
            121 -> 19
            122 -> 249
            123 -> 25
            124 -> 167
            125 -> 36
            126 -> 35
            127 -> 239
            128 -> 224
            129 -> 232
            130 -> 96
            131 -> 205
            132 -> 128
            133 -> 129
            134 -> 72
            135 -> 44
            136 -> 12
            137 -> 244
            138 -> 228
            139 -> 137
            140 -> 234
            141 -> 105
            142 -> 31
            143 -> 155
            144 -> 42
            145 -> 206
            146 -> 141
            147 -> 208
            148 -> 119
            149 -> 217
            150 -> 23
            151 -> 170
            152 -> 250
            153 -> 55
            154 -> 149
            155 -> 185
            156 -> 253
            157 -> 71
            158 -> 251
            159 -> 1
            160 -> 189
            161 -> 90
            162 -> 30
            163 -> 254
            164 -> 233
            165 -> 225
            166 -> 37
            167 -> 34
            168 -> 97
            169 -> 13
            170 -> 73
            171 -> 63
            172 -> 46
            173 -> 112
            174 -> 139
            175 -> 84
            176 -> 173
            177 -> 78
            178 -> 161
            179 -> 88
            180 -> 21
            181 -> 89
            182 -> 100
            183 -> 127
            184 -> 108
            185 -> 212
            186 -> 43
            187 -> 169
            188 -> 160
            189 -> 26
            190 -> 175
            191 -> 210
            192 -> 114
            193 -> 91
            194 -> 54
            195 -> 60
            196 -> 140
            197 -> 103
            198 -> 94
            199 -> 61
            200 -> 95
            201 -> 195
            202 -> 124
            203 -> 47
            204 -> 98
            205 -> 172
            206 -> 193
            207 -> 82
            208 -> 51
            209 -> 6
            210 -> 70
            211 -> 18
            212 -> 199
            213 -> 3
            214 -> 111
            215 -> 32
            216 -> 142
            217 -> 64
            218 -> 87
            219 -> 107
            220 -> 135
            221 -> 41
            222 -> 48
            223 -> 24
            224 -> 179
            225 -> 93
            226 -> 50
            227 -> 138
            228 -> 183
            229 -> 4
            230 -> 77
            231 -> 15
            232 -> 218
            233 -> 79
            234 -> 237
            235 -> 184
            236 -> 230
            237 -> 180
            238 -> 192
            239 -> 227
            240 -> 109
            241 -> 76
            242 -> 56
            243 -> 85
            244 -> 110
            245 -> 133
            246 -> 81
            247 -> 118
            248 -> 117
            249 -> 38
            250 -> 194
            251 -> 130
            252 -> 241
            253 -> 174
            254 -> 27
            else -> 49
        }
    }
}
