/*
 * Tied for its life to one registry listener; the three key parts are not stored.
 */
package com.intellij.ide.delayed.W;

import org.jetbrains.annotations.NotNull;

/**
 * The association of the registry of licensing sessions with its listener.
 */
public class XB {
  @NotNull
  private final Xb listener;

  public XB(short keyHigh, @NotNull Xb listener, char keyMiddle, int keyLow) {
    this.listener = listener;
  }
}
