package com.intellij.ide.delayed.M.i;

/**
 * The controller of a licence dialog.
 */
public interface r {
}
