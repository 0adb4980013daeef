/*
 * Swing action whose name, handed to AbstractAction, becomes the text of any button built from it.
 * It keeps the feedback reporter it was made with.
 */
package com.intellij.ide.session;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The second button of the licence fetch dialog.
 * Nothing in the reporter shows what pressing it does (its work is reached through hidden ids), so it only carries
 * its name for the dialog.
 */
final class SecondaryAction extends AbstractAction {
  private final FeedbackReporter reporter;

  SecondaryAction(FeedbackReporter reporter, String name) {
    super(name);
    this.reporter = reporter;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }
}
