package com.intellij.ide.delayed.M.i;

/**
 * A setting a licensing session model reports; its instances are reached through hidden ids.
 * <p>
 * The class also keeps the opaque flags the session model branches on: its normal path runs with {@link #i()} set (the
 * status of a finished connection and the tips are only reported that way) and {@link #X()} cleared.
 */
public class R {
  private static int state = 1;
  private static int fallback;

  public static int i() {
    return state;
  }

  public static int X() {
    return fallback;
  }
}
