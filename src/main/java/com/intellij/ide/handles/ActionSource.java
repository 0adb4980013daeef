package com.intellij.ide.handles;

/** The action a licence-dialog usage event reports. */
public enum ActionSource {
}
