/*
 * Holds one mutable value, initialised from the constructor.
 */
package com.jetbrains.X.X;

/** A value that work run on another thread sets and its caller reads back. */
public class W<T> {
  private T value;

  public W(T value, long key) {
    this.value = value;
  }
}
