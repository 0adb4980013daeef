package com.intellij.ide.delayed;

/**
 * The queue a registry of licensing session entries dispatches through.
 */
public interface T {
}
