/*
 * Holds only the service name; the three key parts given to the constructor are not stored.
 */
package com.intellij.ide.delayed.X;

import org.jetbrains.annotations.NotNull;

/**
 * The named service a registry of licensing session entries reports to.
 */
public class h {
  @NotNull
  private final String name;

  public h(@NotNull String name, short keyHigh, char keyMiddle, int keyLow) {
    this.name = name;
  }
}
