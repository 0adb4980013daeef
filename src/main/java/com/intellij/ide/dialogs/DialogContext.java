package com.intellij.ide.dialogs;

/**
 * The licence dialog a page is shown in.
 */
public interface DialogContext {
}
