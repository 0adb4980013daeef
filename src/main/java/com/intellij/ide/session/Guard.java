/*
 * Two static ints exposed by getters. state starts at 1 and mode at 0, and no method here alters
 * either.
 */
package com.intellij.ide.session;

/**
 * Opaque flags the action session code branches on; they start at the values its normal path needs.
 */
public final class Guard {
  private static int state = 1;
  private static int mode;

  public static int state() {
    return state;
  }

  public static int mode() {
    return mode;
  }
}
