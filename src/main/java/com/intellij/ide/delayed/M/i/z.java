package com.intellij.ide.delayed.M.i;

/**
 * A state of a licence dialog view model.
 */
public interface z {
}
