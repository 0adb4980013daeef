package com.intellij.ide.licensing;

/** A scheduled re-check of the session's current licence item. */
final class CallbackTask {
  private final SessionCacheManager manager;
  private final LicenseGroupItem item;
  private final long interval;

  CallbackTask(SessionCacheManager manager, LicenseGroupItem item, long interval, long key) {
    this.manager = manager;
    this.item = item;
    this.interval = interval;
  }
}
