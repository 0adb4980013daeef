package com.intellij.ide.licensing;

import com.intellij.ide.delayed.SessionContext;

/** Listens to the licence entries of a session. */
final class EntryListener {
  private final FeatureFlags flags;
  private final SessionContext context;

  EntryListener(FeatureFlags flags, SessionContext context, long key) {
    this.flags = flags;
    this.context = context;
  }
}
