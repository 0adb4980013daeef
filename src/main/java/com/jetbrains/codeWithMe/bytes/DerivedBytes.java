/*
 * Passes the bytes, validate flag and key to the encoded-bytes base, only reordering the
 * arguments.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * A bit string in its derived encoding.
 */
public class DerivedBytes extends EncodedBytes {
    DerivedBytes(byte[] bytes, long key, boolean validate) {
        super(bytes, validate, key);
    }
}
