package com.jetbrains.lib.core.impl.util.crypto.keys;

/**
 * A private key, with its factors where known.
 */
public class PrivateKey extends Key2 {
}
