/*
 * Measures per-character advance widths for the fonts the IDE draws text with and publishes them,
 * along with the current antialiasing and fractional-metrics settings, to a RemoteControlSession.
 * initialize records the distinct monitor scales and connects display, look-and-feel, color-scheme
 * and registry changes to updateFontMetrics. When a registry flag is set, updateFontMetrics builds
 * a full snapshot through getTextRenderingProperties and captureMetricsForScales and resets the
 * set of keys already sent. onMisSizedTextRendering collects keys seen on a Graphics2D into a
 * pending batch, which a later event-thread pass hands to sendMetricsIfNotYet so only keys the
 * remote side lacks are measured and fired. Log text, font names and registry keys all come from
 * the companion's decryptString table. The two key sets have no locking of their own.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import sun.java2d.SunGraphicsEnvironment

/**
 * One logger for the whole file, keyed by the reporter class; every method below logs through it.
 */
private val logger = logger<ThinClientFontMetricsReporter>()

/**
 * Each instance keeps its own scale list and key sets, so one reporter should serve one session
 * for the duration of the lifetime passed to initialize.
 */
class ThinClientFontMetricsReporter {
    // JBR accessor used by captureMetrics both to obtain a metrics object for a font and render
    // context and to read single code point widths from it.
    private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
    // The `as` cast throws ClassCastException if the local environment is not a
    // SunGraphicsEnvironment; the instance is only read for its screen devices in
    // updateMonitorScales.
    private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

    // Distinct, ascending X scale factors of all screens; it starts as an empty list and is
    // replaced whole by updateMonitorScales, and the advise in initialize reacts to each
    // replacement.
    private val monitorScales = Property<List<Double>>(listOf())
    // Keys whose metrics the remote side already holds, from the last full snapshot or from an
    // on-demand send; sendMetricsIfNotYet uses add() on it to tell new keys from repeats.
    private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
    // Keys reported by onMisSizedTextRendering that wait for the posted batch; the set being empty
    // means no batch is currently posted.
    private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

    companion object {
        // Table of 45 packed entries filled once by the init block and indexed by decryptString.
        private val encryptedStrings: Array<String?>
        // Lazily filled cache with the same 45 slots; a null slot means that entry has not been
        // unpacked yet.
        private val decryptedStrings: Array<String?>

        // Unpacks the encrypted string table; the packed data holds length-prefixed chunks
        init {
            // Walks the packed data chunk by chunk: the character before each chunk gives the
            // chunk's length, and every chunk becomes one table entry in order.
            val strings = arrayOfNulls<String>(45)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 'F'.code
            // Starting at -1 lets the pre-increment below land the first chunk at position 0, and
            // later skip the length character that precedes every following chunk.
            var offset = -1
            var mask = 100
            var lastPart = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    // The per-character key cycles through seven values by position within the
                    // chunk, so position 7 reuses the key of position 0.
                    val xorKey = when (index % 7) {
                        0 -> 73
                        1 -> 123
                        2 -> 43
                        3 -> 63
                        4 -> 37
                        5 -> 100
                        else -> 81
                    }
                    // Each character is XORed with the current mask combined with the positional
                    // key; the mask differs between the first and the second data block.
                    chars[index] = (chars[index].code xor (mask xor xorKey)).toChar()
                    index++
                } while (index < chars.size)
                // Entries are stored strictly in chunk order; more than 45 chunks would overrun
                // the array and throw ArrayIndexOutOfBoundsException.
                strings[count++] = String(chars).intern()
                // Moves past the chunk; if data remains, the character now at offset holds the
                // next chunk's length and the loop's pre-increment skips over it.
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                // The second data block is processed once with its own mask and starting chunk
                // length; lastPart makes the loop stop when that block is used up.
                if (lastPart) break
                data = ""
                dataLength = data.length
                chunkLength = 2
                offset = -1
                mask = 6
                lastPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(45)
        }

        // Decrypts an entry of the string table on first use and caches it
        private fun decryptString(indexKey: Int, cipherKey: Int, seed: Int): String {
            // The table slot comes from XORing the index key with the per-method seed and a fixed
            // constant, masked to 16 bits; the result must fall in 0..44 or the array access
            // throws.
            val index = (indexKey xor seed xor 0x5953) and 0xffff
            // Unpacking happens at most once per slot, and every later call with the same slot
            // returns the cached interned string.
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the entry's first character picks an offset from this 256-case
                // table, with the else branch covering byte value 255.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 62
                    1 -> 22
                    2 -> 215
                    3 -> 3
                    4 -> 23
                    5 -> 189
                    6 -> 181
                    7 -> 53
                    8 -> 152
                    9 -> 170
                    10 -> 138
                    11 -> 225
                    12 -> 95
                    13 -> 167
                    14 -> 147
                    15 -> 200
                    16 -> 107
                    17 -> 247
                    18 -> 49
                    19 -> 208
                    20 -> 172
                    21 -> 106
                    22 -> 42
                    23 -> 143
                    24 -> 70
                    25 -> 161
                    26 -> 67
                    27 -> 116
                    28 -> 179
                    29 -> 252
                    30 -> 145
                    31 -> 226
                    32 -> 159
                    33 -> 25
                    34 -> 231
                    35 -> 97
                    36 -> 206
                    37 -> 212
                    38 -> 30
                    39 -> 55
                    40 -> 124
                    41 -> 11
                    42 -> 216
                    43 -> 169
                    44 -> 166
                    45 -> 32
                    46 -> 192
                    47 -> 163
                    48 -> 238
                    49 -> 237
                    50 -> 240
                    51 -> 194
                    52 -> 88
                    53 -> 188
                    54 -> 41
                    55 -> 146
                    56 -> 153
                    57 -> 68
                    58 -> 51
                    59 -> 203
                    60 -> 29
                    61 -> 164
                    62 -> 223
                    63 -> 54
                    64 -> 207
                    65 -> 63
                    66 -> 102
                    67 -> 151
                    68 -> 26
                    69 -> 250
                    70 -> 1
                    71 -> 36
                    72 -> 17
                    73 -> 155
                    74 -> 140
                    75 -> 111
                    76 -> 4
                    77 -> 148
                    78 -> 235
                    79 -> 182
                    80 -> 134
                    81 -> 44
                    82 -> 103
                    83 -> 75
                    84 -> 229
                    85 -> 242
                    86 -> 199
                    87 -> 78
                    88 -> 119
                    89 -> 20
                    90 -> 220
                    91 -> 158
                    92 -> 90
                    93 -> 60
                    94 -> 196
                    95 -> 236
                    96 -> 144
                    97 -> 185
                    98 -> 6
                    99 -> 213
                    100 -> 19
                    101 -> 64
                    102 -> 165
                    103 -> 246
                    104 -> 245
                    105 -> 125
                    106 -> 94
                    107 -> 198
                    108 -> 136
                    109 -> 121
                    110 -> 14
                    111 -> 141
                    112 -> 65
                    113 -> 109
                    114 -> 209
                    115 -> 7
                    116 -> 183
                    117 -> 127
                    118 -> 8
                    119 -> 228
                    120 -> 74
                    121 -> 113
                    122 -> 174
                    123 -> 142
                    124 -> 123
                    125 -> 120
                    126 -> 254
                    127 -> 222
                    128 -> 104
                    129 -> 2
                    130 -> 45
                    131 -> 28
                    132 -> 197
                    133 -> 37
                    134 -> 135
                    135 -> 18
                    136 -> 234
                    137 -> 249
                    138 -> 154
                    139 -> 241
                    140 -> 43
                    141 -> 149
                    142 -> 59
                    143 -> 118
                    144 -> 73
                    145 -> 193
                    146 -> 131
                    147 -> 232
                    148 -> 99
                    149 -> 243
                    150 -> 110
                    151 -> 83
                    152 -> 86
                    153 -> 61
                    154 -> 12
                    155 -> 5
                    156 -> 76
                    157 -> 218
                    158 -> 180
                    159 -> 204
                    160 -> 175
                    161 -> 210
                    162 -> 16
                    163 -> 91
                    164 -> 117
                    165 -> 15
                    166 -> 157
                    167 -> 187
                    168 -> 93
                    169 -> 137
                    170 -> 162
                    171 -> 202
                    172 -> 84
                    173 -> 71
                    174 -> 171
                    175 -> 178
                    176 -> 176
                    177 -> 133
                    178 -> 129
                    179 -> 201
                    180 -> 160
                    181 -> 9
                    182 -> 132
                    183 -> 173
                    184 -> 156
                    185 -> 108
                    186 -> 85
                    187 -> 112
                    188 -> 239
                    189 -> 122
                    190 -> 184
                    191 -> 33
                    192 -> 31
                    193 -> 82
                    194 -> 255
                    195 -> 195
                    196 -> 0
                    197 -> 230
                    198 -> 205
                    199 -> 126
                    200 -> 105
                    201 -> 38
                    202 -> 128
                    203 -> 114
                    204 -> 46
                    205 -> 214
                    206 -> 66
                    207 -> 35
                    208 -> 13
                    209 -> 80
                    210 -> 40
                    211 -> 56
                    212 -> 115
                    213 -> 96
                    214 -> 81
                    215 -> 69
                    216 -> 58
                    217 -> 48
                    218 -> 39
                    219 -> 89
                    220 -> 248
                    221 -> 57
                    222 -> 98
                    223 -> 217
                    224 -> 244
                    225 -> 100
                    226 -> 253
                    227 -> 47
                    228 -> 233
                    229 -> 27
                    230 -> 34
                    231 -> 79
                    232 -> 168
                    233 -> 50
                    234 -> 77
                    235 -> 191
                    236 -> 177
                    237 -> 251
                    238 -> 72
                    239 -> 87
                    240 -> 92
                    241 -> 221
                    242 -> 52
                    243 -> 224
                    244 -> 101
                    245 -> 211
                    246 -> 227
                    247 -> 150
                    248 -> 21
                    249 -> 139
                    250 -> 10
                    251 -> 186
                    252 -> 219
                    253 -> 190
                    254 -> 24
                    else -> 130
                }
                // Two starting keys are taken from the low byte and the second byte of cipherKey
                // XOR seed, each reduced by the offset and wrapped into 0..255; for example, a
                // byte of 10 with an offset of 30 gives -20, which becomes 236.
                val mixed = cipherKey xor seed
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys; after each character its key is
                // rotated right by 3 within 8 bits and XORed with the character just produced, so
                // a key of 1 rotates to 32 before the XOR, and every output depends on all earlier
                // outputs of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interning makes repeated lookups of the same entry return one shared String
                // instance.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    // Reads each screen's default transform X scale, then removes duplicates and sorts, so screens
    // at 2.0, 1.0 and 2.0 give [1.0, 2.0]; it is called once directly and again on the event
    // thread after each display change.
    private fun updateMonitorScales() {
        monitorScales.value = graphicsEnvironment.screenDevices.map { device ->
            device.defaultConfiguration.defaultTransform.scaleX
        }.distinct().sorted()
    }
    
    // Rounds 110% of the base UI size to the nearest whole point: 13 gives 14.3, which rounds to
    // 14, and 12 gives 13.2, which rounds to 13.
    private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
        return Math.round(baseUiFontSize * 1.1f).toFloat()
    }

    // Six size and style pairs measured for the UI font; with a base of 13 they are 14 plain, 13
    // bold, 13 plain, 12 plain, 11 plain and 9 plain.
    private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
        return listOf(
            aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
            baseUiFontSize to Font.BOLD,
            baseUiFontSize to Font.PLAIN,
            baseUiFontSize - 1 to Font.PLAIN,
            baseUiFontSize - 2 to Font.PLAIN,
            baseUiFontSize - 4 to Font.PLAIN
        )
    }

    // Builds a render context from the transform and the two hints, reads ASCII widths from the
    // given font and two wide-glyph widths from a possibly fallback-aware font, then packs
    // everything under a key that records the transform's X scale, so callers pass uniform scale
    // transforms.
    private fun captureMetrics(
            fontType: FontType,
            font: Font,
            fontStyle: Int,
            fontSize: Float,
            transform: AffineTransform,
            antialiasingHint: Any,
            fractionalMetricsHint: Any
    ): FontMetrics {
        val ctx = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)

        val metrics = fontMetricsAccessor.getMetrics(font, ctx)

        // One advance per code point 0..127, so index n of the array is the width of code point n.
        val codePointAdvances = (0..127).map { codePoint ->
            fontMetricsAccessor.codePointWidth(metrics, codePoint)
        }.toFloatArray()

        // For Editor fonts, UIUtil's fallback-aware variant is measured for the ideographs, so a
        // CJK or Hangul glyph missing from the editor font gets the width of its fallback; other
        // types measure the font unchanged.
        val actualFont = when (fontType) {
            FontType.Editor -> UIUtil.getFontWithFallback(font)
            else -> font
        }
        val metricsOfActualFont = fontMetricsAccessor.getMetrics(actualFont, ctx)
        // U+4E00 and U+AC00 are measured as single representative widths for CJK ideographs and
        // Hangul syllables.
        val cjkIdeographAdvance = fontMetricsAccessor.codePointWidth(metricsOfActualFont, 0x4E00)
        val korHangulAdvance = fontMetricsAccessor.codePointWidth(metricsOfActualFont, 0xAC00)
        
        return FontMetrics(
            FontMetricsKey(
                fontType,
                fontStyle,
                fontSize,
                transform.scaleX.toFloat(),
                textAntiAliasingHintToLx(antialiasingHint),
                fractionalMetricsEnabled(fractionalMetricsHint)
            ),
            CharacterAdvances(codePointAdvances, cjkIdeographAdvance, korHangulAdvance)
        )
    }

    private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
        // Seed passed to every decryptString call in this method; toInt keeps only the low 32 bits
        // of the long.
        val stringKey = 127685758321050L.toInt()
        // The false scope result is used as the UI antialiasing hint and the true scope result
        // below as the editor one, both in the captures and in the returned properties.
        val uiTextAntialiasingHint = AntialiasingType.getKeyForCurrentScope(false)
        val uiFractionalMetricsHint = AppUIUtil.getAdjustedFractionalMetricsValue()

        val editorTextAntialiasingHint = AntialiasingType.getKeyForCurrentScope(true)
        val editorFractionalMetricsHint = UISettings.getEditorFractionalMetricsHint()
        
        // One snapshot of the scales is reused for every capture, so all three font groups are
        // measured for the same screens.
        val monitorScales = this.monitorScales.value

        val uiAntiAliasingMode = textAntiAliasingHintToLx(uiTextAntialiasingHint)
        val uiFractionalMetricsEnabled = fractionalMetricsEnabled(uiFractionalMetricsHint)
        val editorAntiAliasingMode = textAntiAliasingHintToLx(editorTextAntialiasingHint)
        val editorFractionalMetricsEnabled = fractionalMetricsEnabled(editorFractionalMetricsHint)

        logger.info(decryptString(675665850 - (-272).toChar().code, -675534780 + -(-6373).toChar().code, stringKey)
                + uiAntiAliasingMode
                + decryptString(675665850 - (-275).toChar().code, -675665850 - -(-1905).toChar().code, stringKey)
                + uiFractionalMetricsEnabled
                + decryptString(675665850 - (-274).toChar().code, 675534780 + (-5026).toChar().code, stringKey)
                + editorAntiAliasingMode
                + decryptString(675665850 - (-277).toChar().code, -675534780 + -(-19601).toChar().code, stringKey)
                + editorFractionalMetricsEnabled
                + decryptString(675665850 - (-276).toChar().code, -675534780 + -(-13366).toChar().code, stringKey)
                + monitorScales)
        
        // Kotlin dereferences this platform-typed result without a null check, so a missing
        // UIManager entry throws NullPointerException at the name comparison.
        val defaultUIFont = UIManager.getFont(
            decryptString(675665850 - (-263).toChar().code, -675534780 + -(-618).toChar().code, stringKey))
        // UI metrics are captured only when the default UI font has one particular name; any other
        // font produces an empty list and a log line instead.
        val commonMetrics = if (defaultUIFont.name ==
            decryptString(675665850 - (-262).toChar().code, -675534780 + -(-3924).toChar().code, stringKey)) {
            buildList {
                // Each variant is derived from the default font with its own style and size, and
                // then captured once or more for every monitor scale.
                for ((fontSize, fontStyle) in typicallyUsedFontVariants(defaultUIFont.size2D)) {
                    val font = defaultUIFont.deriveFont(fontStyle, fontSize)
                    
                    addAll(captureMetricsForScales(
                          monitorScales, 
                          editorTextAntialiasingHint, uiTextAntialiasingHint, 
                          editorFractionalMetricsHint, uiFractionalMetricsHint, 
                          FontType.UI, font, fontStyle, fontSize
                      ))
                }
            }.also {
                // Logs the distinct sizes that actually appear in the captured keys.
                val fontSizes = it.map { it.key.fontSize }.distinct()
                logger.info(decryptString(675665850 - (-265).toChar().code, 675665850 - (-7624).toChar().code, stringKey)
                        + defaultUIFont.name
                        + decryptString(675665850 - (-264).toChar().code, -675534780 + -(-12134).toChar().code, stringKey)
                        + fontSizes)
            }
        } else {
            logger.info(decryptString(675665850 - (-267).toChar().code, -675534780 + -(-5754).toChar().code, stringKey))
            emptyList()
        }
        
        // Editor font settings are read from the global color scheme, which the
        // EditorColorsManager subscription in initialize watches for changes.
        val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
        val fontFamily = fontPreferences.fontFamily
        // Editor metrics are produced only for one particular font family; other families give an
        // empty list.
        val editorFontMetricsSettings = if (fontFamily ==
            decryptString(675665850 - (-268).toChar().code, -675534780 + -(-6005).toChar().code, stringKey)) {
            // As a set, equal sizes collapse: an editor size of 13 with a UI size of 13 yields
            // {13, 14} once the rounded 110% size is added.
            val relevantEditorFontSizes = setOf(fontPreferences.getSize2D(fontFamily), defaultUIFont.size2D, aiPanelDefaultFontSize(defaultUIFont.size2D))
            val regularSubFamily = fontPreferences.regularSubFamily
            val boldSubFamily = fontPreferences.boldSubFamily
            // Styles 0..3 correspond to AWT's PLAIN, BOLD, ITALIC and BOLD|ITALIC, so each
            // relevant size is measured in four styles at every scale.
            relevantEditorFontSizes.flatMap { relevantEditorFontSize ->
                (0..3).flatMap { fontStyle ->
                    val font = FontFamilyService.getFont(fontFamily, regularSubFamily, boldSubFamily, fontStyle, relevantEditorFontSize)
                    captureMetricsForScales(
                        monitorScales,
                        editorTextAntialiasingHint, uiTextAntialiasingHint, 
                        editorFractionalMetricsHint, uiFractionalMetricsHint,
                        FontType.Editor, font, fontStyle, relevantEditorFontSize
                    )
                }
            }.also {
                logger.info(decryptString(675665850 - (-286).toChar().code, 675665850 - (-8882).toChar().code, stringKey)
                        + fontFamily
                        + decryptString(675665850 - (-289).toChar().code, -675534780 + -(-10611).toChar().code, stringKey)
                        + relevantEditorFontSizes)
            }
        } else {
            logger.info(decryptString(675665850 - (-288).toChar().code, 675534780 + (-19329).toChar().code, stringKey))
            emptyList()
        }
        
        // Monospaced metrics cover only the plain style at the size UIManager reports for its
        // font, and only when that font has the expected name.
        val monospacedFontSizeMetricsSettings = run {
            val font = UIManager.getFont(
                decryptString(675665850 - (-291).toChar().code, -675665850 - -(-4623).toChar().code, stringKey))
            val fontSize = font.size2D
            if (font.name ==
                decryptString(675665850 - (-290).toChar().code, 675534780 + (-22354).toChar().code, stringKey)) {
                captureMetricsForScales(monitorScales, 
                    editorTextAntialiasingHint, uiTextAntialiasingHint, 
                    editorFractionalMetricsHint, uiFractionalMetricsHint,
                 FontType.Monospaced, font, Font.PLAIN, fontSize).also {
                     logger.info(decryptString(675665850 - (-293).toChar().code, -675665850 - -(-6129).toChar().code, stringKey)
                             + fontSize)
                }
            } else {
                logger.info(decryptString(675665850 - (-292).toChar().code, -675534780 + -(-14768).toChar().code, stringKey))
                emptyList()
            }
        }
        
        // The list is ordered UI, then editor, then monospaced, and duplicate keys across the
        // groups are not removed.
        val fontMetrics = commonMetrics + editorFontMetricsSettings + monospacedFontSizeMetricsSettings

        return RemoteTextRenderingProperties(
                uiAntiAliasingMode,
                uiFractionalMetricsEnabled,
                editorAntiAliasingMode,
                editorFractionalMetricsEnabled,
                fontMetrics
        )
    }

    fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
        // Seed for the registry key lookups in this method, truncated to its low 32 bits.
        val stringKey = 120656804990966L.toInt()
        // The message-bus connection and both registry listeners are attached to this disposable,
        // so all of them are removed when the lifetime ends.
        val nestedDisposable = lifetime.createNestedDisposable()

        // Display changes may arrive off the event thread; the recomputation is moved onto it, and
        // a change in the scale list then reaches the advise handler below.
        addDisplayChangeListener(lifetime) {
            UIUtil.invokeLaterIfNeeded {
                updateMonitorScales()
            }
        }

        // Filling the scales before advising means any later run of updateFontMetrics sees the
        // real screen scales instead of the empty initial list.
        updateMonitorScales()

        monitorScales.advise(lifetime) {
            updateFontMetrics(session)
        }

        // Look-and-feel and color-scheme changes each trigger a full rebuild of the properties and
        // the sent-key set.
        getApplication().messageBus.connect(nestedDisposable).apply {
            subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics(session) })
            subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics(session) })
        }

        // Any change to either of these two registry values triggers a full rebuild as well.
        Registry.get(decryptString(-1711249920 - 20295, -1711249920 - -1459, stringKey)).addListener(
                object : RegistryValueListener {
                    override fun afterValueChanged(value: RegistryValue) = updateFontMetrics(session)
                }, nestedDisposable)

        Registry.get(decryptString(-1711249920 - 20296, 1711249920 + 6397, stringKey)).addListener(
                object : RegistryValueListener {
                    override fun afterValueChanged(value: RegistryValue) = updateFontMetrics(session)
                }, nestedDisposable)
    }

    fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
        val stringKey = 39735476797107L.toInt()
        // The on-demand path does nothing unless this registry flag is set, and it defaults to
        // false when the key is absent.
        if (!Registry.`is`(decryptString(-1560650490 - -(-29959).toChar().code, 1560650490 - 22394, stringKey), false)) return
            
        val font = g.font
        // The family name decides which font type the key gets; a family matching none of the
        // three names is ignored without recording anything.
        val fontType = when (font.family) {
            decryptString(-1560650490 - -(-30020).toChar().code, 1560650490 - (-25878).toChar().code, stringKey) -> { FontType.Editor }
            decryptString(-1560650490 - -(-30022).toChar().code, 1560650490 - 15820, stringKey) -> { FontType.UI }
            decryptString(-1560650490 - -(-30021).toChar().code, -1560650490 - -24812, stringKey) -> { FontType.Monospaced }
            else -> {
                return
            }
        }

        val style = font.style
        val size = font.size2D
        // The scale, hints, style and size are read from the Graphics2D so the key matches what
        // captureMetrics would record for this exact rendering.
        val scale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
        val antialiasingHint = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)
        val antialiasingHintLx = textAntiAliasingHintToLx(antialiasingHint)
        val fractionalMetricsHint = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)
        val fractionalMetricsHintEnabled = fractionalMetricsEnabled(fractionalMetricsHint)
        val key = FontMetricsKey(
            fontType, style, size, scale, antialiasingHintLx, fractionalMetricsHintEnabled
        )
        // Emptiness must be checked before adding, because after the add the set is never empty; a
        // key already pending returns early and posts nothing.
        val wasEmpty = scheduledMetricsKeys.isEmpty()
        val wasAdded = scheduledMetricsKeys.add(key)
        if (!wasAdded) return

        // Only the first scheduled key posts the send; later keys join the same batch
        if (wasEmpty) {
            // The posted task measures the whole pending set and then clears it, so the next
            // reported key starts a new batch and posts a new task.
            SwingUtilities.invokeLater {
                sendMetricsIfNotYet(session, scheduledMetricsKeys)
                scheduledMetricsKeys.clear()
            }
        }
    }
    
    // Measures only keys missing from sentMetricsKeys, marking each one as sent before it is
    // captured, and fires one list for the whole batch.
    private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
        val stringKey = 121456463241707L.toInt()
        val metrics = buildList {
            keys.forEach { key ->
                if (sentMetricsKeys.add(key)) {
                    // The font is rebuilt from the key: UI and Monospaced keys derive from their
                    // UIManager font, while Editor keys use a fixed family name together with the
                    // subfamilies from the current preferences.
                    val font = when (key.fontType) {
                        FontType.UI -> {
                            val baseFont = UIManager.getFont(decryptString(-916965720 - -(-32267).toChar().code,
                                -916965720 - -(-16486).toChar().code, stringKey))
                            baseFont.deriveFont(key.style, key.fontSize)
                        }

                        FontType.Editor -> {
                            val fontPreferences =
                                EditorColorsManager.getInstance().globalScheme.fontPreferences
                            FontFamilyService.getFont(
                                decryptString(-916965720 - -(-32270).toChar().code, 916965720 - 29200, stringKey),
                                fontPreferences.regularSubFamily,
                                fontPreferences.boldSubFamily,
                                key.style,
                                key.fontSize
                            )
                        }

                        FontType.Monospaced -> {
                            val baseFont = UIManager.getFont(decryptString(-916965720 - -(-32266).toChar().code,
                                -916965720 - -27043, stringKey))
                            baseFont.deriveFont(key.style, key.fontSize)
                        }
                    }

                    // The stored float scale becomes a uniform scale transform, matching the
                    // transforms that captureMetricsForScales uses.
                    val keyMonitorScale = key.monitorScale.toDouble()
                    val transform = AffineTransform.getScaleInstance(
                        keyMonitorScale, keyMonitorScale
                    )
                    // The stored modes are turned back into AWT hint values so the render context
                    // matches the one the key was reported for.
                    val antialiasingAwtHint = toAwtHint(key.antiAliasing)
                    val fractionalMetricsAwtHint =
                        fractionalMetricsAwtHint(key.fractionalMetrics)
                    val fontMetric = captureMetrics(
                        key.fontType,
                        font,
                        key.style,
                        key.fontSize,
                        transform,
                        antialiasingAwtHint,
                        fractionalMetricsAwtHint
                    )
                    logger.info(decryptString(-916965720 - -(-32265).toChar().code, -916965720 - -29706, stringKey) + key)
                    add(fontMetric)
                } else {
                    // Repeated keys are logged only at debug level and add nothing to the list.
                    logger.debug {
                        decryptString(-916965720 - -(-32280).toChar().code, 916965720 - (-29323).toChar().code, stringKey) +
                            key +
                            decryptString(-916965720 - -(-32279).toChar().code, -916965720 - -(-29190).toChar().code, stringKey)
                    }
                }
            }
        }
        
        // Nothing is fired when every key in the batch had already been sent.
        if (metrics.isNotEmpty()) {
            session.additionalFontMetrics.fire(metrics)
        }
    }

    private fun captureMetricsForScales(
        scales: List<Double>,
        editorTextAntialiasingHint: Any, uiTextAntialiasingHint: Any, 
        editorFractionalMetricsHint: Any, uiFractionalMetricsHint: Any,
        fontType: FontType, font: Font, fontStyle: Int, fontSize: Float
    ): List<FontMetrics> {
        // For each scale, the result gets one to three entries: Monospaced always one; UI one, or
        // two when the fractional hints differ; Editor one, two when either hint differs, and
        // three when both differ.
        val result = mutableListOf<FontMetrics>()
        for (scale in scales) {
            val transform = AffineTransform.getScaleInstance(scale, scale)

            // Metrics with the hints of the font's own context:
            val editorTextRenderingMetrics = captureMetrics(
                fontType,
                font,
                fontStyle,
                fontSize,
                transform,
                if (fontType == FontType.Editor) editorTextAntialiasingHint else uiTextAntialiasingHint,
                if (fontType == FontType.Editor) editorFractionalMetricsHint else uiFractionalMetricsHint,
            )
            result.add(editorTextRenderingMetrics)

            // Because && binds tighter than ||, this adds a UI-antialiasing entry for UI fonts
            // when the fractional hints differ, and for Editor fonts when either hint differs; the
            // fractional hint is the UI one for Editor and the editor one otherwise.
            if (fontType != FontType.Monospaced && editorFractionalMetricsHint != uiFractionalMetricsHint ||
                    fontType == FontType.Editor && editorTextAntialiasingHint != uiTextAntialiasingHint) {
                // Metrics with the UI antialiasing hint and the other context's fractional metrics hint:
                result.add(captureMetrics(
                    fontType,
                    font,
                    fontStyle,
                    fontSize,
                    transform,
                    uiTextAntialiasingHint,
                    if (fontType == FontType.Editor) uiFractionalMetricsHint else editorFractionalMetricsHint,
                ))
            }

            // Only an Editor font with both hints differing reaches this case, adding the
            // combination of UI antialiasing with editor fractional metrics that the two captures
            // above do not produce.
            if (fontType == FontType.Editor && editorTextAntialiasingHint != uiTextAntialiasingHint &&
                editorFractionalMetricsHint != uiFractionalMetricsHint) {
                // Metrics with the UI antialiasing hint and the editor fractional metrics hint:
                result.add(captureMetrics(
                    fontType,
                    font,
                    fontStyle,
                    fontSize,
                    transform,
                    uiTextAntialiasingHint,
                    editorFractionalMetricsHint,
                ))
            }

        }
        return result
    }

    private fun updateFontMetrics(session: RemoteControlSession) {
        // Seed for this method's registry key lookup, truncated to its low 32 bits.
        val stringKey = 66255592294351L.toInt()
        // The full snapshot is built and sent only when this registry flag is set, and the flag
        // defaults to false when the key is absent.
        if (Registry.`is`(decryptString(1426828020 - 19518, -1426828020 - -(-32646).toChar().code, stringKey), false)) {
            val textRenderingProperties = getTextRenderingProperties()

            // Setting the session property publishes antialiasing modes, fractional settings and
            // all captured metrics together.
            session.textRenderingProperties.set(textRenderingProperties)
            // Keys sent with the properties are not sent again on demand
            sentMetricsKeys.clear()
            sentMetricsKeys.addAll(textRenderingProperties.fontMetrics.map { it.key })
        }
    }
}
