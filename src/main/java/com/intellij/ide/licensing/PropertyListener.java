package com.intellij.ide.licensing;

/** The answer to a consent request: its result and the value it came with. */
final class PropertyListener<T> {
  private final ConsentResult result;
  private final T value;

  PropertyListener(long key, ConsentResult result, T value) {
    this.result = result;
    this.value = value;
  }
}
