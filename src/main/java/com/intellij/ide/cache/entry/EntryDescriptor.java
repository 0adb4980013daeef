/*
 * Holds only the entry name given at construction; the key parts are not stored.
 */
package com.intellij.ide.cache.entry;

/** Describes the entry of a product by its name. */
public class EntryDescriptor {
  private final String name;

  public EntryDescriptor(String name, short keyHigh, char keyMid, int keyLow) {
    this.name = name;
  }
}
