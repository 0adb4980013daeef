/*
 * Single operation giving the hex text; implementations may throw IllegalAccessException.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * A value with a hex text form.
 */
public interface Encodable {
    String encodeHex(long key) throws IllegalAccessException;
}
