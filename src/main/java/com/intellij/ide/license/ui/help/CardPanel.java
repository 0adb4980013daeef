package com.intellij.ide.license.ui.help;

import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A label of the licence settings page with a help text telling more about it.
 */
public class CardPanel extends JLabel {
  public CardPanel(short keyHigh, @NotNull String text, char keyMiddle, int keyLow, @Nullable String help) {
    super(text);
    setToolTipText(help);
  }
}
