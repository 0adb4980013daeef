package com.jetbrains.codeWithMe.bytes;

/**
 * A value encoded directly, not built of others.
 */
public interface Primitive {
}
