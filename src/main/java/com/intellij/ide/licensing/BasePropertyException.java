package com.intellij.ide.licensing;

/** A problem with the licence ticket. */
class BasePropertyException extends Exception {
  BasePropertyException(String message) {
    super(message);
  }
}
