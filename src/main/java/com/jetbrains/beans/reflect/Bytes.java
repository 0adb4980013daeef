/*
 * Static byte-array decoding; the private constructor keeps the class from being instantiated.
 */
package com.jetbrains.beans.reflect;

/**
 * Byte array reads.
 */
final class Bytes {
  private Bytes() {
  }

  // Little-endian 64-bit value at the offset
  static long readLong(byte[] data, int offset) {
    long value = 0L;
    for (int i = 7; i >= 0; i--) {
      // The mask stops sign extension. Reading from the top byte down puts data[offset] lowest, so
      // 01 followed by seven zero bytes gives 1. Fewer than eight bytes after offset throws
      // ArrayIndexOutOfBoundsException.
      value = value << 8 | data[offset + i] & 0xffL;
    }
    return value;
  }
}
