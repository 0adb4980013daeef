/*
 * Defers handing a future to its taker: the future is captured when the object is made, and accept
 * runs only when run is called, on whatever thread calls it.
 */
package com.intellij.ide.delayed.W;

import com.intellij.ide.delayed.M.u;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * Hands the future of a registry task to its taker.
 */
public class iz implements Runnable {
  @NotNull
  private final Future<?> future;
  @NotNull
  private final u taker;

  public iz(@NotNull Future<?> future, @NotNull u taker) {
    this.future = future;
    this.taker = taker;
  }

  @Override
  public void run() {
    taker.accept(future);
  }
}
