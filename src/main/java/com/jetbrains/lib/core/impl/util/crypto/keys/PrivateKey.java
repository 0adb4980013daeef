package com.jetbrains.lib.core.impl.util.crypto.keys;

/**
 * A private key.
 */
public class PrivateKey extends Key2 {
}
