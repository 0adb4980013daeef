package com.intellij.ide.licensing;

/** Opaque flags the licence checks branch on; the normal path runs with both cleared. */
final class ControlFlags {
  private static boolean passthrough;
  private static boolean alternate;

  private ControlFlags() {
  }

  static boolean passthrough() {
    return passthrough;
  }

  static boolean alternate() {
    return alternate;
  }
}
