/*
 * A checked exception that carries a message only, so callers must catch or declare it.
 */
package com.jetbrains.lib.core.impl.util.crypto;

/**
 * Failure of a block operation.
 */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
