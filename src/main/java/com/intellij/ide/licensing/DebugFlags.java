package com.intellij.ide.licensing;

/** Opaque flags the hardware id code branches on; its casts only hold with the debug flag set. */
final class DebugFlags {
  private static boolean debug = true;
  private static boolean lenient;

  private DebugFlags() {
  }

  static boolean isDebug() {
    return debug;
  }

  static boolean isLenient() {
    return lenient;
  }
}
