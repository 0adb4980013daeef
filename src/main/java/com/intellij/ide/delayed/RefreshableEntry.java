/*
 * The key comes in three parts, as elsewhere in this package.
 */
package com.intellij.ide.delayed;

/** A licence entry that can be refreshed. */
public interface RefreshableEntry {
  void refresh(short keyHigh, char keyMid, int keyLow);
}
