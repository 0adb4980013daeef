/*
 * Lets callers refresh the licence ticket, either for a given application or through a variant
 * that takes only a key.
 */
package com.intellij.ide.licensing.api;

import com.intellij.openapi.application.Application;

/** Refreshes the licence ticket. */
public interface RefreshCallback {
  void refresh(Application application);

  void refreshWithTimeout(long key);
}
