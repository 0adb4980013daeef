package com.jetbrains.lib.core.impl.util.crypto;

/**
 * The mode a block engine works in.
 */
public class SecurityMode {
}
