package com.intellij.ide.delayed.W;

/**
 * The source the registry of licensing sessions publishes.
 */
public class XK {
}
