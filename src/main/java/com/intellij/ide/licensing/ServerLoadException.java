/*
 * Wraps the failure that kept a licence binding from being written, and keeps the store the write
 * was meant for.
 */
package com.intellij.ide.licensing;

/** The licence binding could not be written to the store's file. */
final class ServerLoadException extends SaveException {
  private final LanguageServerStore store;

  ServerLoadException(LanguageServerStore store, Throwable cause) {
    super(cause);
    this.store = store;
  }
}
