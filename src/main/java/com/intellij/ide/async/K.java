package com.intellij.ide.async;

/**
 * A status of a licensing session model; its values are reached through hidden ids.
 */
public interface K {
}
