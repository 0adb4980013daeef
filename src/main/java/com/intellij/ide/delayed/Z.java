package com.intellij.ide.delayed;

/**
 * A handler registered with a registry of licensing session entries.
 */
public interface Z {
}
