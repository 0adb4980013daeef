/*
 * Adds one operation to the settings section model: perform, which carries out the button's
 * action.
 */
package com.intellij.ide.session;

/**
 * The model of a licence settings page with the action its button performs; the page hands it on as the model of its
 * sections.
 */
public interface ActionItem extends SettingsContext {
  void perform();
}
