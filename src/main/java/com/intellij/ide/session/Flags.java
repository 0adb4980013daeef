/*
 * Static values read only through getters. Nothing in this class changes them, so alternate stays
 * 0 and active stays 1.
 */
package com.intellij.ide.session;

/**
 * Opaque flags the licence fetch code branches on; they start at the values its normal path needs.
 */
public final class Flags {
  private static int alternate;
  private static int active = 1;

  public static int alternate() {
    return alternate;
  }

  public static int active() {
    return active;
  }
}
