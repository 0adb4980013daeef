/*
 * Checked, so callers must handle it; the no-argument form has a null message.
 */
package com.intellij.ide.delayed.licensing;

/** The call to the licence server failed. */
public class CallFailedException extends Exception {
  public CallFailedException() {
  }

  public CallFailedException(String message) {
    super(message);
  }
}
