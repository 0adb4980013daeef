package com.intellij.ide.client.async;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/**
 * The listener that keeps the input card of the consent panel up to date; what it does is reached through hidden ids.
 */
final class Dispatcher {
  /**
   * Binds the input card's text pane, field and button to the shared pipeline. All four references
   * are final, so one Dispatcher serves one set of components for its whole life.
   */
  private final Pipeline pipeline;
  private final JEditorPane text;
  private final JBTextField field;
  private final JButton button;

  Dispatcher(Pipeline pipeline, JEditorPane text, JBTextField field, JButton button) {
    this.pipeline = pipeline;
    this.text = text;
    this.field = field;
    this.button = button;
  }
}
