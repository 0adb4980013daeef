/*
 * Fixed hasher parameters, and the starting chain value built from them; every getter returns a
 * constant.
 */
package com.jetbrains.beans.reflect;

/**
 * Parameter block of the hasher: sequential mode (fanout 1, depth 1), no key, 64-byte digest.
 */
final class HashParams {
  private static final long[] IV = {
    0x6a09e667f3bcc908L, 0xbb67ae8584caa73bL, 0x3c6ef372fe94f82bL, 0xa54ff53a5f1d36f1L,
    0x510e527fade682d1L, 0x9b05688c2b3e6c1fL, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L};

  int getDigestLength() {
    return 64;
  }

  int getFanout() {
    return 1;
  }

  int getDepth() {
    return 1;
  }

  int getNodeDepth() {
    return 0;
  }

  long getNodeOffset() {
    return 0L;
  }

  // The chain value starts as the IV xor the parameter block (digest length, fanout, depth in the first word)
  long[] getInitialState() {
    // The IV table is cloned so that the shared static array is never modified.
    long[] h = IV.clone();
    // With these values, the word xored in is 64 | 1 << 16 | 1 << 24 = 0x01010040, and the other
    // seven words stay as in the IV.
    h[0] ^= getDigestLength() | (long) getFanout() << 16 | (long) getDepth() << 24;
    return h;
  }
}
