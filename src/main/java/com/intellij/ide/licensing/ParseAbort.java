package com.intellij.ide.licensing;

/** Stops decoding once the sink declines the input. */
final class ParseAbort extends RuntimeException {
}
