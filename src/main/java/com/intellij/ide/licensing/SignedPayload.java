/*
 * Pairs an expiring licence with the signature bytes given for it; the array is stored as passed,
 * not copied.
 */
package com.intellij.ide.licensing;

/** The signature bytes of a licence together with the licence they sign. */
final class SignedPayload {
  private final ExpiringLicense license;
  private final byte[] bytes;

  SignedPayload(ExpiringLicense license, byte[] bytes, long key) {
    this.license = license;
    this.bytes = bytes;
  }
}
