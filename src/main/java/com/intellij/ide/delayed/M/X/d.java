package com.intellij.ide.delayed.M.X;

/**
 * The builder of the footer popup of a licence dialog.
 */
public interface d {
}
