/*
 * Exposes one static int through two accessors that both return the same field.
 */
package com.jetbrains.crypto;

/**
 * Outcome of the probable-prime check; the class also holds the opaque state its callers branch on.
 */
public class Key2 {
    private static int state;

    public static int state() {
        return state;
    }

    public static int checkState() {
        return state;
    }
}
