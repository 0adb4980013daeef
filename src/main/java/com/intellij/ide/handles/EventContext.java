package com.intellij.ide.handles;

/** The context a licence-dialog usage event was raised in. */
public enum EventContext {
}
