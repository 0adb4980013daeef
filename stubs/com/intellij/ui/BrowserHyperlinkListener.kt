// Stand-in for the host framework: opens activated links in the browser (logged to stderr here).
package com.intellij.ui

import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

class BrowserHyperlinkListener : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) System.err.println("browse ${e.url ?: e.description}")
  }
}
