package com.intellij.ide.delayed.licensing;

/**
 * The kind of a licence request; its constants are reached through hidden ids.
 */
public enum RequestKind {
}
