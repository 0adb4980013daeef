package com.intellij.ide.session;

/**
 * The kind of value a page model hands its listeners; its constants are reached through hidden ids.
 */
public enum EventKind {
}
