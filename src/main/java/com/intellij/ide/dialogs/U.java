package com.intellij.ide.dialogs;

import com.intellij.ide.AppLifecycleListener;

/** Runs its action when the application closes. */
final class U implements AppLifecycleListener {
  private final Runnable action;

  U(Runnable action) {
    this.action = action;
  }

  @Override
  public void appClosing() {
    action.run();
  }
}
