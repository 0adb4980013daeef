/*
 * Mutable per-run state with fixed array sizes. Only digestLength comes from the caller; bufferPos
 * starts at 0 and lastBlock at false.
 */
package com.jetbrains.beans.reflect;

/**
 * Working state of the hasher: chain value, counters, flags, message and work vectors and the block buffer.
 */
final class HasherState {
  final long[] h = new long[8];
  final long[] t = new long[2];
  final long[] f = new long[2];
  final long[] m = new long[16];
  final long[] v = new long[16];
  final byte[] buf = new byte[128];
  int bufferPos;
  boolean lastBlock;
  final int digestLength;

  HasherState(int digestLength) {
    this.digestLength = digestLength;
  }
}
