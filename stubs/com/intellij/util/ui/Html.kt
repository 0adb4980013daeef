// Stand-in for the host framework: HTML viewers, their editor kits and style sheets.
package com.intellij.util.ui

import javax.swing.JEditorPane
import javax.swing.text.html.HTMLEditorKit
import javax.swing.text.html.StyleSheet

class HTMLEditorKitBuilder {
  private var styleSheet: StyleSheet? = null

  fun withStyleSheet(styleSheet: StyleSheet) = apply { this.styleSheet = styleSheet }

  fun build(): HTMLEditorKit = HTMLEditorKit().also { kit -> styleSheet?.let { kit.styleSheet = it } }
}

object StyleSheetUtil {
  @JvmStatic fun getDefaultStyleSheet(): StyleSheet = StyleSheet().apply { addStyleSheet(HTMLEditorKit().styleSheet) }

  @JvmStatic fun loadStyleSheet(css: String): StyleSheet = StyleSheet().apply { addRule(css) }
}

object SwingHelper {
  class HtmlViewerBuilder {
    fun create(): JEditorPane = JEditorPane("text/html", "").apply { isEditable = false }
  }
}
