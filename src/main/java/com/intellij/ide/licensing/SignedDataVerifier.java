/*
 * Holds the signed licence data object exactly as given to the constructor, with no checks of its
 * own.
 */
package com.intellij.ide.licensing;

/** The signed licence data of a product; its checks are run on it by the licence. */
public final class SignedDataVerifier {
  private final Object data;

  SignedDataVerifier(short keyHigh, Object data, char keyMid, int keyLow) {
    this.data = data;
  }
}
