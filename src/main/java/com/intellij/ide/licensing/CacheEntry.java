package com.intellij.ide.licensing;

import com.intellij.ide.cache.entry.LicenseItem;
import java.io.File;

/** A licence item queued by a licensing session, with the key and directory it is kept under. */
final class CacheEntry {
  private final Environment environment;
  private final LicenseItem item;
  private final String key;
  private final File directory;

  CacheEntry(long entryKey, Environment environment, LicenseItem item, String key, File directory) {
    this.environment = environment;
    this.item = item;
    this.key = key;
    this.directory = directory;
  }
}
