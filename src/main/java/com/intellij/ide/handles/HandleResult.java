package com.intellij.ide.handles;

/** How a licence dialog was handled, as logged in usage events. */
public enum HandleResult {
}
