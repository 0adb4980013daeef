/*
 * Holds the product context it was created for; the key parts are not stored.
 */
package com.intellij.ide.delayed;

import org.jetbrains.annotations.NotNull;

/**
 * The message box of a product context.
 */
public class B {
  @NotNull
  private final K context;

  public B(short keyHigh, char keyMiddle, @NotNull K context, int keyLow) {
    this.context = context;
  }
}
