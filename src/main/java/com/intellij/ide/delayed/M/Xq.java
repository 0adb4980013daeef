/*
 * A P implementation that holds one view model for its life; the key is not kept.
 */
package com.intellij.ide.delayed.M;

import org.jetbrains.annotations.NotNull;

/**
 * The controller of a licence dialog for its view model.
 */
public class Xq implements P {
  @NotNull
  private final a viewModel;

  public Xq(long key, @NotNull a viewModel) {
    this.viewModel = viewModel;
  }
}
