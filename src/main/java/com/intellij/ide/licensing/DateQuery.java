package com.intellij.ide.licensing;

/** A query for the expiry date of a product's licence. */
final class DateQuery {
  private final String productName;

  DateQuery(String productName, long key) {
    this.productName = productName;
  }
}
