package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.W.S;
import com.intellij.ide.delayed.W.i2;

import java.util.List;

/** A notification read from XML: severity, texts and link actions. */
final class XO implements S {
  private final i2 severity;
  private final String detail;
  private final String title;
  private final String message;
  private final List actions;

  XO(i2 severity, String detail, String title, String message, List actions) {
    this.severity = severity;
    this.detail = detail;
    this.title = title;
    this.message = message;
    this.actions = actions;
  }
}
