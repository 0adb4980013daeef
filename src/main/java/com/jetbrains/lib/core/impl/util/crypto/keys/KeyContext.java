package com.jetbrains.lib.core.impl.util.crypto.keys;

import com.jetbrains.lib.core.impl.util.crypto.Message;

/**
 * A key handed in together with its context.
 */
public class KeyContext implements Message {
}
