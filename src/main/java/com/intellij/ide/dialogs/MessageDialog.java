package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** A dialog that shows one message. */
public class MessageDialog extends DialogWrapper {
  private final String message;

  public MessageDialog(short keyHigh, String message, char keyMid, int keyLow) {
    super(true);
    this.message = message;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message);
  }
}
