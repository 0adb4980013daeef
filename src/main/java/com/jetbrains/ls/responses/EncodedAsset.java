/*
 * Wraps one encoded string in an immutable holder.
 */
package com.jetbrains.ls.responses;

/** An encoded value as the licence server hands it out. */
public class EncodedAsset {
  private final String value;

  public EncodedAsset(String value) {
    this.value = value;
  }
}
