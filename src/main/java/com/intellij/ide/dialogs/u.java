package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work the notification helpers run with the application once it is ready. */
@FunctionalInterface
public interface u {
  void run(Application application);
}
