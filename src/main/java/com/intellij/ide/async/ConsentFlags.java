package com.intellij.ide.async;

/**
 * A state the licence dialog cards and requests are in; its constants are reached through hidden ids.
 */
public enum ConsentFlags {
}
