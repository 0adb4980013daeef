/*
 * Immutable record of a set-up block engine: the class is final and every field is final and
 * assigned once in the constructor, so a Header never changes after it is built.
 */
package com.jetbrains.lib.core.impl.util.crypto.support;

import com.jetbrains.lib.core.impl.util.crypto.SecurityMode;
import com.jetbrains.lib.core.impl.util.crypto.keys.Key2;

/**
 * Description of a set-up block engine: its name, strength, key and mode.
 */
public final class Header {
    private final String name;
    private final int strength;
    private final Key2 key;
    private final SecurityMode mode;

    public Header(short keyHigh, char keyMiddle, int keyLow, String name, int strength, Key2 key, SecurityMode mode) {
        this.name = name;
        this.strength = strength;
        this.key = key;
        this.mode = mode;
    }
}
