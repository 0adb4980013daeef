package com.jetbrains.lib.core.impl.util.crypto.keys;

import com.jetbrains.lib.core.impl.util.crypto.Message;

/**
 * A key a block engine is set up with.
 */
public class Key2 implements Message {
}
