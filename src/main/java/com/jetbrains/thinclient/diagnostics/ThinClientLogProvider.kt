/*
 * Supplies the log uploader with extra folders: the per-connection log folders that sit next to
 * the client's log directory, split into two titled groups. getAdditionalLogFiles finds the folder
 * that holds these connection folders and asks ThinClientDiagnosticsService for the host's
 * fingerprints under a time limit. It then reads each folder's sessions JSON through
 * FingerprintJsonManager, and hasMatchingFp decides which group the folder joins. The group
 * titles, the folder-name pattern and the error text come from decryptString, which decodes
 * entries of a companion table the first time they are asked for and caches them.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.diagnostics.core.logger as LOG
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds

class ThinClientLogProvider : LogProvider {

  /**
   * The result is two entries, matching folders first and non-matching second. If the folder can't
   * be listed, the result is a single untitled entry holding the whole folder. If anything throws,
   * the result is empty.
   */
  override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
    val connectionsLogDirRegex = Regex(decryptString(-413090806, 413079535, -413100264))
    val clientLogDir = PathManager.getLogDir()
    val clientConnectionLogDir: Path?
    val connectionsDirPath: Path = if (clientLogDir.name.matches(connectionsLogDirRegex)) {
      clientConnectionLogDir = clientLogDir
      clientLogDir.parent
    }
    else {
      clientConnectionLogDir = null
      clientLogDir
    }

    try {
      // The value stays null when there is no project or when the 10-second limit expires. An
      // empty list is different: it takes no part in the name-based fallback below.
      val hostFingerprints = project?.let {
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ThinClientDiagnosticsService.Companion.getInstance(it).getFingerprints()
          }
        }
      }?.fingerprints

      val matchingFps = mutableListOf<Path>()
      val nonMatchingFps = mutableListOf<Path>()

      // listFiles returns null when the path is not a readable directory. In that case the whole
      // folder is returned under an empty title instead of being classified.
      for (childAsFile in (connectionsDirPath.toFile()).listFiles() ?: return listOf(LogsEntry("", listOf(connectionsDirPath)))) {
        // Only subfolders whose names match the same connection pattern are considered. Plain
        // files and other folders are skipped.
        if (!childAsFile.isDirectory || !(connectionsLogDirRegex.matches(childAsFile.name))) continue

        val sessionsJson = childAsFile.resolve(FingerprintJsonManager.Companion.SESSIONS_JSON)
        // A folder without a sessions file gets an empty fingerprint list, so it can match only
        // through the name fallback.
        val clientFingerprints =
          if (sessionsJson.exists()) {
            FingerprintJsonManager().getFingerprints(sessionsJson.toPath(), false)
          }
          else emptyList()
        val currentConnectionFp = hasMatchingFp(clientFingerprints, hostFingerprints)
        // A folder matches when it shares a fingerprint with the host. When host fingerprints are
        // unavailable (null), the folder the client is logging into counts as the match instead.
        if (currentConnectionFp || (hostFingerprints == null && childAsFile.name == clientConnectionLogDir?.name)) {
          matchingFps.add(childAsFile.toPath())
        }
        else {
          nonMatchingFps.add(childAsFile.toPath())
        }
      }

      return listOf(
        LogsEntry(decryptString(-413090808, -413081971, -413100264), matchingFps),
        LogsEntry(decryptString(-413090807, -413075926, -413100264), nonMatchingFps)
      )
    }
    catch (e: Exception) {
      LOG.error(decryptString(-413090802, -413080705, -413100264), e)
    }
    return emptyList()
  }

  /**
   * Returns true when at least one client fingerprint string is in the host list. For example,
   * host ["a","b"] and a client entry whose fingerprint is "b" give true. A null or empty host
   * list, or a null client list, gives false.
   */
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false
    return clientFingerprints?.any { clientFp -> hostFingerprints.contains(clientFp.fingerprint) } ?: false
  }

  companion object {
    /**
     * Measured in seconds and turned into a Duration where it is used.
     */
    const val GET_FINGERPRINTS_TIMEOUT: Int = 10
    /**
     * Holds the encoded entries. decryptedStrings runs in parallel with it, both sized 5, and
     * caches the decoded text at the same index.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Resolves an encrypted string constant from its key triple, caching the result
    private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String {
      // The key triple must reduce to an index below 5, the size of both tables; any other index
      // throws an out-of-bounds exception.
      val index = (indexKey xor seed xor 0x2b12) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars: CharArray = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character selects an offset. Position 0 is still
        // decoded by the loop, so the offset comes from its encoded value.
        val offset: Int = keyOffset(chars[0].code and 0xff)
        val key = charKey xor seed
        // The low byte of the key feeds the even positions and the next byte feeds the odd
        // positions. Each has the offset subtracted and is wrapped into 0..255; for example, a
        // byte of 10 with an offset of 30 gives -20, then 236.
        var evenKey: Int = (key and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey: Int = ((key and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions form two separate chains, each with its own rolling key.
        for (position in 0 until chars.size) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 (0x01 becomes 0x20) and mixes in the character just
            // decoded. Each later character therefore depends on every earlier one in its chain,
            // so the whole entry must be decoded in order from the start.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Stored after the first call, so later calls with the same triple skip decoding and
        // return the same interned instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    /**
     * Masking by the caller keeps the input within 0..255. Every value up to 254 is listed, so
     * only 255 reaches the default branch.
     */
    private fun keyOffset(value: Int): Int {
      return when (value) {
        0 -> 214
        1 -> 142
        2 -> 31
        3 -> 33
        4 -> 87
        5 -> 8
        6 -> 48
        7 -> 129
        8 -> 235
        9 -> 100
        10 -> 207
        11 -> 120
        12 -> 229
        13 -> 212
        14 -> 255
        15 -> 90
        16 -> 28
        17 -> 94
        18 -> 248
        19 -> 173
        20 -> 113
        21 -> 242
        22 -> 210
        23 -> 126
        24 -> 61
        25 -> 130
        26 -> 32
        27 -> 251
        28 -> 134
        29 -> 44
        30 -> 93
        31 -> 197
        32 -> 77
        33 -> 3
        34 -> 180
        35 -> 23
        36 -> 0
        37 -> 25
        38 -> 104
        39 -> 54
        40 -> 1
        41 -> 200
        42 -> 99
        43 -> 159
        44 -> 233
        45 -> 97
        46 -> 220
        47 -> 53
        48 -> 238
        49 -> 51
        50 -> 253
        51 -> 250
        52 -> 237
        53 -> 209
        54 -> 52
        55 -> 89
        56 -> 36
        57 -> 206
        58 -> 30
        59 -> 165
        60 -> 170
        61 -> 179
        62 -> 39
        63 -> 215
        64 -> 236
        65 -> 112
        66 -> 125
        67 -> 98
        68 -> 122
        69 -> 37
        70 -> 216
        71 -> 18
        72 -> 217
        73 -> 148
        74 -> 132
        75 -> 57
        76 -> 66
        77 -> 195
        78 -> 205
        79 -> 101
        80 -> 174
        81 -> 85
        82 -> 140
        83 -> 83
        84 -> 187
        85 -> 194
        86 -> 47
        87 -> 177
        88 -> 189
        89 -> 119
        90 -> 161
        91 -> 79
        92 -> 12
        93 -> 80
        94 -> 154
        95 -> 116
        96 -> 115
        97 -> 11
        98 -> 38
        99 -> 71
        100 -> 222
        101 -> 226
        102 -> 160
        103 -> 22
        104 -> 6
        105 -> 171
        106 -> 203
        107 -> 118
        108 -> 181
        109 -> 75
        110 -> 172
        111 -> 182
        112 -> 162
        113 -> 202
        114 -> 252
        115 -> 105
        116 -> 227
        117 -> 110
        118 -> 95
        119 -> 145
        120 -> 124
        121 -> 224
        122 -> 123
        123 -> 128
        124 -> 175
        125 -> 16
        126 -> 127
        127 -> 21
        128 -> 204
        129 -> 46
        130 -> 103
        131 -> 62
        132 -> 158
        133 -> 166
        134 -> 26
        135 -> 64
        136 -> 63
        137 -> 27
        138 -> 254
        139 -> 153
        140 -> 70
        141 -> 240
        142 -> 50
        143 -> 223
        144 -> 176
        145 -> 141
        146 -> 68
        147 -> 188
        148 -> 144
        149 -> 84
        150 -> 67
        151 -> 60
        152 -> 59
        153 -> 102
        154 -> 136
        155 -> 192
        156 -> 241
        157 -> 234
        158 -> 109
        159 -> 69
        160 -> 213
        161 -> 169
        162 -> 135
        163 -> 35
        164 -> 10
        165 -> 15
        166 -> 232
        167 -> 156
        168 -> 108
        169 -> 150
        170 -> 152
        171 -> 201
        172 -> 17
        173 -> 19
        174 -> 56
        175 -> 81
        176 -> 24
        177 -> 117
        178 -> 196
        179 -> 183
        180 -> 40
        181 -> 133
        182 -> 138
        183 -> 111
        184 -> 247
        185 -> 228
        186 -> 231
        187 -> 13
        188 -> 4
        189 -> 149
        190 -> 88
        191 -> 20
        192 -> 92
        193 -> 244
        194 -> 107
        195 -> 249
        196 -> 76
        197 -> 65
        198 -> 184
        199 -> 243
        200 -> 155
        201 -> 2
        202 -> 178
        203 -> 96
        204 -> 164
        205 -> 106
        206 -> 91
        207 -> 190
        208 -> 151
        209 -> 7
        210 -> 230
        211 -> 114
        212 -> 137
        213 -> 239
        214 -> 43
        215 -> 218
        216 -> 78
        217 -> 186
        218 -> 199
        219 -> 42
        220 -> 45
        221 -> 245
        222 -> 191
        223 -> 157
        224 -> 163
        225 -> 221
        226 -> 168
        227 -> 73
        228 -> 131
        229 -> 58
        230 -> 198
        231 -> 185
        232 -> 72
        233 -> 121
        234 -> 49
        235 -> 147
        236 -> 146
        237 -> 86
        238 -> 208
        239 -> 211
        240 -> 41
        241 -> 193
        242 -> 219
        243 -> 14
        244 -> 82
        245 -> 139
        246 -> 55
        247 -> 5
        248 -> 225
        249 -> 143
        250 -> 246
        251 -> 74
        252 -> 9
        253 -> 29
        254 -> 34
        else -> 167
      }
    }

    // Unpacks the encrypted string table from two length-prefixed packed strings
    init {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var packed = ""
      var packedLength: Int = "".length
      var segmentLength = 53
      var position = -1
      var xorKey = 95
      var firstPart = true
      while (true) {
        position++
        val chars = packed.substring(position, position + segmentLength).toCharArray()
        var charIndex = 0
        do {
          val mask: Int = when (charIndex % 7) {
            0 -> 92
            1 -> 113
            2 -> 121
            3 -> 73
            4 -> 16
            5 -> 125
            else -> 99
          }
          chars[charIndex] = (chars[charIndex].code xor (xorKey xor mask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < packedLength) {
          segmentLength = packed[position].code
          continue
        }
        if (!firstPart) {
          break
        }
        firstPart = false
        packed = ""
        packedLength = "".length
        segmentLength = 5
        position = -1
        xorKey = 122
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(5)
    }
  }
}
