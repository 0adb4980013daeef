package com.intellij.ide.delayed.H;

/**
 * The tracker a licence dialog reports its showing to.
 */
public interface F {
}
