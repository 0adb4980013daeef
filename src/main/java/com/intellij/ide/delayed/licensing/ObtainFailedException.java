/*
 * Carries an optional error class beside the message; the one-argument constructor leaves it null.
 */
package com.intellij.ide.delayed.licensing;

/** A ticket could not be obtained. */
public class ObtainFailedException extends Exception {
  private final String errorClass;

  public ObtainFailedException(String message) {
    this(message, null);
  }

  public ObtainFailedException(String message, String errorClass) {
    super(message);
    this.errorClass = errorClass;
  }
}
