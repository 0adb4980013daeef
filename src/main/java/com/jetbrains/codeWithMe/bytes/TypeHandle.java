package com.jetbrains.codeWithMe.bytes;

/**
 * Describes an encoded value type.
 */
public abstract class TypeHandle {
}
