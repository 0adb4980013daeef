/*
 * A modal dialog that shows a single message as a label.
 */
package com.intellij.ide.delayed.M;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;

/**
 * A dialog telling the user a message.
 */
public class B extends DialogWrapper {
  @NotNull
  private final String message;

  public B(short keyHigh, @NotNull String message, char keyMiddle, int keyLow) {
    super(true);
    this.message = message;
    // init() must run after message is set, because DialogWrapper.init calls createCenterPanel,
    // which reads it.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message);
  }
}
