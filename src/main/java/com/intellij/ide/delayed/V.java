package com.intellij.ide.delayed;

/**
 * A view of a registry of licensing session entries.
 */
public interface V {
}
