package com.intellij.ide.dialogs;

/** What a dialog hands back when it closes. */
public class DialogResult {
}
