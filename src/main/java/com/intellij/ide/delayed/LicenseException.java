/*
 * Carries a message and an optional title: the long-key constructor leaves the title null, and the
 * other constructor sets it.
 */
package com.intellij.ide.delayed;

/** A licence could not be built or loaded. */
public class LicenseException extends Exception {
  private final String title;

  public LicenseException(long key, String message) {
    super(message);
    this.title = null;
  }

  public LicenseException(short keyHigh, String title, char keyMid, int keyLow, String message) {
    super(message);
    this.title = title;
  }
}
