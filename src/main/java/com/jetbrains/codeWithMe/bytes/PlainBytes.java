/*
 * Hands the bytes, validate flag and key straight to the encoded-bytes base in the same order.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * A bit string in its plain encoding.
 */
public class PlainBytes extends EncodedBytes {
    PlainBytes(byte[] bytes, boolean validate, long key) {
        super(bytes, validate, key);
    }
}
