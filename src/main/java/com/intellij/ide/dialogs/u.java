package com.intellij.ide.dialogs;

/** Work run with the application, as the notification helpers hand it on. */
@FunctionalInterface
public interface u extends AppRunnable {
}
