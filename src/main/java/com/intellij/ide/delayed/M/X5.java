package com.intellij.ide.delayed.M;

/**
 * The help action of a licensing session model.
 */
public interface X5 {
}
