/*
 * Reacts only to activated links and ignores the entered and exited events a hovering pointer
 * fires.
 */
package com.intellij.ide.client.async;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links of the consent panel's text in the browser.
 */
final class PaneHyperlinkListener implements HyperlinkListener {
  private final Pipeline pipeline;
  private final JEditorPane pane;

  PaneHyperlinkListener(Pipeline pipeline, JEditorPane pane) {
    this.pipeline = pipeline;
    this.pane = pane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      // getURL is null when the link text cannot be parsed as a URL, such as a relative link, so
      // the raw description is opened instead.
      BrowserUtil.browse(e.getURL() != null ? e.getURL().toString() : e.getDescription());
    }
  }
}
