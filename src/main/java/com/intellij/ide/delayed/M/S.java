/*
 * items is never assigned in this class, so X() returns null.
 */
package com.intellij.ide.delayed.M;

import com.intellij.ide.delayed.C;

/**
 * Opaque flag the licence dialogs branch on: no items, the normal path.
 */
final class S {
  private static C[] items;

  private S() {
  }

  static C[] X() {
    return items;
  }
}
