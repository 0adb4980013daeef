package com.intellij.ide.dialogs;

import java.util.function.Consumer;

/** Hands its action to the consumer when run. */
final class XV implements Runnable {
  private final Consumer decorator;
  private final Runnable action;

  XV(Consumer decorator, Runnable action) {
    this.decorator = decorator;
    this.action = action;
  }

  @Override
  public void run() {
    decorator.accept(action);
  }
}
