package com.intellij.ide.license.ui;

/**
 * A page that acts on its model when its dialog asks it to; a page that spells this step {@code refresh} keeps the
 * empty default here.
 */
interface Lifecycle {
  default void performAction(short keyHigh, char keyMiddle, int keyLow) {
  }
}
