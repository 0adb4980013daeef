/*
 * Every DocumentListener method has an empty body, so edits to the field change nothing here. The
 * class keeps the shared pipeline and the field.
 */
package com.intellij.ide.client.async;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The listener of the text of the consent panel's input field; nothing in the panel shows what it does on a change.
 */
final class FieldDocumentListener implements DocumentListener {
  private final Pipeline pipeline;
  private final JBTextField field;

  FieldDocumentListener(Pipeline pipeline, JBTextField field) {
    this.pipeline = pipeline;
    this.field = field;
  }

  /**
   * Swing calls insertUpdate and removeUpdate for typed or deleted text, and changedUpdate only
   * for attribute changes, which plain text fields do not fire.
   */
  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
