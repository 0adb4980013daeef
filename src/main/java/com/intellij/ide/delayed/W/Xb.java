package com.intellij.ide.delayed.W;

/**
 * The listener of the registry of licensing sessions.
 */
public class Xb {
}
