package com.intellij.ide.license.ui.model;

/**
 * The state a licence dialog page shows.
 */
public interface DisplayState {
}
