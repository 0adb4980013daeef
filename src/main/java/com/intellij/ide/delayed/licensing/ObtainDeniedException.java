/*
 * Checked; its only constructor requires a message.
 */
package com.intellij.ide.delayed.licensing;

/** The licence server refused a ticket. */
public class ObtainDeniedException extends Exception {
  public ObtainDeniedException(String message) {
    super(message);
  }
}
