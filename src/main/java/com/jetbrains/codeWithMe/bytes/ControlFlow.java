/*
 * Static holder of an int array, empty as initialised and returned as-is by state(); the class
 * cannot be instantiated.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * Holds the opaque flow state the encoded values branch on.
 */
final class ControlFlow {
    private static int[] state = new int[0];

    private ControlFlow() {
    }

    static int[] state() {
        return state;
    }
}
