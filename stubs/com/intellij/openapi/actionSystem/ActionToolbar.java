// Stand-in for the host framework: action toolbars.
package com.intellij.openapi.actionSystem;

import java.awt.Component;
import java.awt.Dimension;
import javax.swing.JComponent;

public interface ActionToolbar {
  /**
   * This size is not scaled here, while the platform scales it to the screen.
   */
  Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new Dimension(22, 22);

  JComponent getComponent();

  void updateActionsImmediately();

  /** The toolbar whose component holds {@code component}, if any. */
  static ActionToolbar findToolbarBy(Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (c instanceof ActionToolbar) return (ActionToolbar)c;
    }
    return null;
  }
}
