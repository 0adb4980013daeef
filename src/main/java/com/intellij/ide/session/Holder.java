/*
 * Immutable wrapper whose value is fixed at construction and may be null.
 */
package com.intellij.ide.session;

/**
 * A value a page model keeps under a key.
 */
final class Holder<T> {
  private final T value;

  Holder(T value) {
    this.value = value;
  }

  T getValue() {
    return value;
  }
}
