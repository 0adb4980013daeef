package com.intellij.ide.delayed.M.i;

/**
 * A model a licence dialog shows.
 */
public interface u {
}
