/*
 * Switches the card layout to the card whose name matches the phase it is told of.
 */
package com.intellij.ide.client.async;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Shows the card of each step the consent panel comes to.
 */
final class Result implements Collector {
  private final Pipeline pipeline;
  private final CardLayout layout;
  private final JPanel panel;

  Result(Pipeline pipeline, CardLayout layout, JPanel panel) {
    this.pipeline = pipeline;
    this.layout = layout;
    this.panel = panel;
  }

  @Override
  public void collect(Phase phase) {
    // Cards must be added to the panel under the constant's name, because CardLayout.show does
    // nothing when no card has that name.
    layout.show(panel, phase.name());
  }
}
