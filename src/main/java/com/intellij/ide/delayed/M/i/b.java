/*
 * Keeps the executor it is given, which is fixed at construction and non-null by contract.
 */
package com.intellij.ide.delayed.M.i;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * Creates the licence dialog models, running their work on an executor.
 */
public class b {
  @NotNull
  private final Executor executor;

  public b(@NotNull Executor executor) {
    this.executor = executor;
  }
}
