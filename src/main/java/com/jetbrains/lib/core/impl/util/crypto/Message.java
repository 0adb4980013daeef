package com.jetbrains.lib.core.impl.util.crypto;

/**
 * What a block engine is set up with.
 */
public interface Message {
}
