package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.W.ii;

/** A link action of a notification read from XML: its text and the address it opens. */
final class X2 implements ii {
  private final String text;
  private final String url;

  X2(String text, String url) {
    this.text = text;
    this.url = url;
  }
}
