package com.intellij.ide.dialogs;

/**
 * The action a licence dialog and the models of its pages are bound to; its instances are reached through hidden ids.
 */
public enum BaseHelpAction {
}
