package com.intellij.ide.dialogs;

/** The stored account consent state. */
public class ConsentState {
}
