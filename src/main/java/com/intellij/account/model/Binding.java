/*
 * Gives every binding a default licence state: unless an implementation overrides these methods, a
 * binding is never marked as no longer licensing and has no end date.
 */
package com.intellij.account.model;

import java.util.Date;

/** What a product's licensing is bound to: a licence key, an account licence or a floating-licence server. */
public interface Binding {
  /** Whether the binding no longer licenses the product; a binding with no licence state of its own never says so. */
  default boolean isButton(long key) {
    return false;
  }

  /** The date the binding licenses the product until, if it has one. */
  default Date getDate(long key) {
    return null;
  }
}
