/*
 * Holds the transform parameters and the input bytes, the array stored as passed without copying,
 * for deriving the value to compare with.
 */
package com.jetbrains.beans.reflect.security.core.keys.transform;

/**
 * Derives the value a MAC is compared with from the transform parameters and the MAC bytes.
 */
public final class Transformer {
  private final TransformParams params;
  private final byte[] input;

  public Transformer(TransformParams params, byte[] input, long key) {
    this.params = params;
    this.input = input;
  }
}
