/*
 * Handle returned by the listener methods of a page model; calling dispose detaches that listener.
 */
package com.intellij.ide.session;

/**
 * Removes a listener from a page model.
 */
public interface Disposable2 {
  void dispose();
}
