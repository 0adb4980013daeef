/*
 * Exposes a static int through current(); nothing in the class assigns it, so it keeps Java's
 * default of zero.
 */
package com.intellij.ide.client;

/**
 * The opaque flag the consent panel code branches on; it starts at the value its normal path needs.
 */
public final class Flags {
  private static int current;

  public static int current() {
    return current;
  }
}
