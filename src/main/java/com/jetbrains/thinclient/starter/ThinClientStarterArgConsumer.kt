/*
 * Declares an experimental, internal extension point whose implementations each expose an argument
 * name and accept an argument string plus a coroutine scope that may be null. The extension
 * point's name is built once, when the companion initializes, by a character-wise XOR pass.
 */
package com.jetbrains.thinclient.starter

import com.intellij.openapi.extensions.ExtensionPointName

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental @ApiStatus.Internal
interface ThinClientStarterArgConsumer {
    val argName: String

    fun consume(arg: String, asyncCoroutineScope: CoroutineScope?)

    companion object {
        val EP: ExtensionPointName<ThinClientStarterArgConsumer> =
            ExtensionPointName.create<ThinClientStarterArgConsumer>(decode("".toCharArray()))

        // XOR-decodes the extension point name with a repeating 7-value key
        private fun decode(chars: CharArray): String {
            val keys = intArrayOf(115, 8, 114, 69, 10, 99, 85)
            for (i in chars.indices) {
                // Each character is XORed with 35 combined with keys[i % 7], so index 8 reuses
                // keys[1]; the passed array is changed in place.
                chars[i] = (chars[i].code xor (35 xor keys[i % 7])).toChar()
            }
            return String(chars).intern()
        }
    }
}
