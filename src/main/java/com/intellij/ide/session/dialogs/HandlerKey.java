package com.intellij.ide.session.dialogs;

/**
 * The kind of page handler an action session keeps; its constants are reached through hidden ids.
 */
public enum HandlerKey {
}
