/*
 * entries starts true and fallback starts false, and nothing in the class changes them, so a()
 * returns true and T() returns false.
 */
package com.intellij.ide.delayed.W;

/**
 * An entry of the registry of licensing sessions.
 * <p>
 * The class also keeps the opaque flags the registry branches on: its normal path runs with {@link #a()} set and
 * {@link #T()} cleared (a cast of the first entry only holds that way).
 */
public class iG {
  private static boolean entries = true;
  private static boolean fallback;

  public static boolean a() {
    return entries;
  }

  public static boolean T() {
    return fallback;
  }
}
