package com.intellij.ide.delayed.handles;

/**
 * The kind of outcome a licence fetch logs; its constants are reached through hidden ids.
 */
public enum EventType {
}
