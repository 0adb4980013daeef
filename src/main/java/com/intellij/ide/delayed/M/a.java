package com.intellij.ide.delayed.M;

/**
 * The context a licence dialog is chosen and shown for.
 */
public interface a {
}
