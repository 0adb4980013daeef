package com.intellij.ide.delayed.M.i;

/**
 * The view model of a licence dialog.
 */
public interface G {
}
