/*
 * Holds two values of any types, fixed at construction and read through public fields.
 */
package com.jetbrains.common.util;

/** A title and a message shown together. */
public class MessagePair<A, B> {
  public final A first;
  public final B second;

  public MessagePair(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
