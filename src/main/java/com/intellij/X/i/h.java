package com.intellij.X.i;

/**
 * The licence binding a licensing session reads.
 */
public interface h {
}
