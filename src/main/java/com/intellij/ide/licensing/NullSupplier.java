package com.intellij.ide.licensing;

import java.util.function.Supplier;

/** Supplies the outcome a licensing session settles with when nothing else was found. */
final class NullSupplier implements Supplier<Object> {
  private final Supplier<?> supplier;

  NullSupplier(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
