/*
 * A Boolean-valued key that also carries two static ints, state starting at 1 and variant at 0,
 * exposed only through getters.
 */
package com.intellij.ide.session;

/**
 * The key of a page's availability; the class also keeps the opaque flags the licence page code branches on, which
 * start at the values its normal path needs.
 */
public final class StateProbe extends Key<Boolean> {
  private static int state = 1;
  private static int variant;

  public static int state() {
    return state;
  }

  public static int variant() {
    return variant;
  }
}
