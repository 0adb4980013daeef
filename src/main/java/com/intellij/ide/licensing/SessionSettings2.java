/*
 * Holds a product's application context, a key string and a timeout as a session context.
 * getComponent ignores its arguments and always returns the owner given at construction.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.SessionContext;

/** The settings of a licensing session for a product. */
final class SessionSettings2 implements SessionContext {
  private final AppContext owner;
  private final String key;
  private final int timeout;

  SessionSettings2(AppContext owner, String key, short keyHigh, char keyMid, int timeout, int keyLow) {
    this.owner = owner;
    this.key = key;
    this.timeout = timeout;
  }

  @Override
  public AppContext getComponent(short keyHigh, char keyMid, int keyLow) {
    return owner;
  }
}
