// Stand-in for the host framework: the editor color scheme and its font preferences.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic
import java.awt.Font

fun interface EditorColorsListener {
  fun globalSchemeChange()
}

class FontPreferences(val fontFamily: String, private val size: Float) {
  val regularSubFamily: String? = null
  val boldSubFamily: String? = null

  /**
   * The family is ignored, so every family gets the one size here.
   */
  fun getSize2D(fontFamily: String): Float = size
}

class EditorColorsScheme(val fontPreferences: FontPreferences)

class EditorColorsManager {
  val globalScheme = EditorColorsScheme(FontPreferences(Font.MONOSPACED, 13f))

  companion object {
    @JvmField val TOPIC = Topic("GlobalColorScheme", EditorColorsListener::class.java)
    private val instance = EditorColorsManager()

    @JvmStatic fun getInstance(): EditorColorsManager = instance
  }
}
