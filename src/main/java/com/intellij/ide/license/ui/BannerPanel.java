package com.intellij.ide.license.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * A licence dialog page showing the panel {@link #createPanel} builds for its model.
 */
abstract class BannerPanel<T> extends BannerFlags<T> {
  BannerPanel(short keyHigh, char keyMiddle, int keyLow, @NotNull T model) {
    super(model, (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32);
  }

  protected boolean isClosable() {
    return false;
  }

  @NotNull
  abstract JPanel createPanel(short keyHigh, char keyMiddle, int keyLow);

  abstract int getItemCount(long key);

  @Override
  void activate(short keyHigh, char keyMiddle, int keyLow) {
    setLayout(new BorderLayout());
    add(createPanel(keyHigh, keyMiddle, keyLow), BorderLayout.CENTER);
  }
}
