package com.intellij.ide.async;

/**
 * The endpoint a licensing session model talks to.
 */
public interface V {
}
