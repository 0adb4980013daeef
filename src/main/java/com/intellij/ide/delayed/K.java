package com.intellij.ide.delayed;

/**
 * The product context a licensing session runs for.
 */
public interface K {
}
