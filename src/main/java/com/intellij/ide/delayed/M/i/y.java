/*
 * Pairs a tip name with its text; both are final and non-null by contract.
 */
package com.intellij.ide.delayed.M.i;

import org.jetbrains.annotations.NotNull;

/**
 * A named tip of a licensing session.
 */
public class y {
  @NotNull
  private final String name;
  @NotNull
  private final String text;

  public y(@NotNull String name, @NotNull String text) {
    this.name = name;
    this.text = text;
  }
}
