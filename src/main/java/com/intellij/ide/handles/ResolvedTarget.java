package com.intellij.ide.handles;

/** The target a licence-dialog usage event is about. */
public enum ResolvedTarget {
}
