/*
 * Type handle tying a Java class to its integer tag; both are fixed at construction and kept
 * private.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * Type description of the values of one class, with their tag number.
 */
final class ClassTypeHandle extends TypeHandle {
    private final Class type;
    private final int tag;

    ClassTypeHandle(Class type, short keyHigh, char keyMiddle, int tag, int keyLow) {
        this.type = type;
        this.tag = tag;
    }
}
