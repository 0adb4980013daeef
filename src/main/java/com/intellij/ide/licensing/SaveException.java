package com.intellij.ide.licensing;

/** The licence binding could not be saved. */
public class SaveException extends Exception {
  public SaveException(Throwable cause) {
    super(cause);
  }
}
