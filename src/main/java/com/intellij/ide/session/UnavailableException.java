/*
 * Licence exception built from the three key parts and a message. It always passes null as the
 * second argument of the base constructor.
 */
package com.intellij.ide.session;

import com.intellij.ide.delayed.LicenseException;

/**
 * No licence can be fetched: the session has no entry to ask.
 */
public class UnavailableException extends LicenseException {
  public UnavailableException(short keyHigh, char keyMiddle, int keyLow, String message) {
    super(keyHigh, null, keyMiddle, keyLow, message);
  }
}
