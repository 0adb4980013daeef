package com.intellij.ide.licensing;

import java.io.IOException;

/** The JSON input does not have the expected shape. */
final class DecodeIOException extends IOException {
  DecodeIOException(String message) {
    super(message);
  }
}
