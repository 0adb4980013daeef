// Stand-in for the host's remote-protocol client: rich text in HTML (its attributed parts are left as they come).
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic fun highlightAttributedParts(html: String): String = html
}
