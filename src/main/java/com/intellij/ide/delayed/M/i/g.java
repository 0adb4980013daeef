package com.intellij.ide.delayed.M.i;

/**
 * A model a licence dialog shows under its own title.
 */
public interface g extends u {
}
