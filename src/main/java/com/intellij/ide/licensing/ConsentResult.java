package com.intellij.ide.licensing;

import com.intellij.ide.dialogs.ConsentState;

/** The consent state a request ended with, if any. */
final class ConsentResult {
  private final ConsentState state;

  private ConsentResult(ConsentState state) {
    this.state = state;
  }

  static ConsentResult empty() {
    return new ConsentResult(null);
  }
}
