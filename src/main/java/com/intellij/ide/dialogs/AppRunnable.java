package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work run with the application. */
@FunctionalInterface
public interface AppRunnable {
  void run(Application application);
}
