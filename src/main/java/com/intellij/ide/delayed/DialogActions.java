package com.intellij.ide.delayed;

/** The actions the licensing dialogs offer for a session. */
public interface DialogActions {
}
