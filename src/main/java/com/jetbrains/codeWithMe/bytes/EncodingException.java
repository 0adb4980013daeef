/*
 * Unchecked, being an IllegalStateException, so it needs no throws clause; it keeps both the
 * message and the cause.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * Failure to encode a value.
 */
public class EncodingException extends IllegalStateException {
    EncodingException(String message, Throwable cause, long key) {
        super(message, cause);
    }
}
