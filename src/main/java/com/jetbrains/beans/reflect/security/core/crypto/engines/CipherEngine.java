/*
 * Engine bound for its whole lifetime to the state tracker passed in at construction.
 */
package com.jetbrains.beans.reflect.security.core.crypto.engines;

import com.jetbrains.codeWithMe.crypto.StateTracker;

/**
 * The cipher engine that recovers the expected MAC value.
 */
public final class CipherEngine {
  private final StateTracker tracker;

  public CipherEngine(short keyHigh, char keyMiddle, StateTracker tracker, int keyLow) {
    this.tracker = tracker;
  }
}
