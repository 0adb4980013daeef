/*
 * A dispatch queue bound to one product context for its life; the key is not kept.
 */
package com.intellij.ide.delayed.W;

import com.intellij.ide.delayed.K;
import com.intellij.ide.delayed.T;

import org.jetbrains.annotations.NotNull;

/**
 * The dispatch queue of the registry of licensing sessions for a product context.
 */
public class j implements T {
  @NotNull
  private final K context;

  public j(@NotNull K context, long key) {
    this.context = context;
  }
}
