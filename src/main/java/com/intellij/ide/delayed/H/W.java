package com.intellij.ide.delayed.H;

/**
 * The handle a licence dialog panel gives out.
 */
public interface W {
}
