package com.intellij.ide.license.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * A titled licence dialog page showing the panel {@link #createPanel} builds for its model.
 */
abstract class DialogPanel<T> extends BannerFlags<T> {
  @NotNull
  final String title;

  DialogPanel(@NotNull T model, short keyHigh, char keyMiddle, int keyLow, @NotNull String title) {
    super(model, (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32);
    this.title = title;
  }

  @NotNull
  abstract JPanel createPanel(short keyHigh, char keyMiddle, int keyLow);

  @Override
  void activate(short keyHigh, char keyMiddle, int keyLow) {
    setLayout(new BorderLayout());
    add(createPanel(keyHigh, keyMiddle, keyLow), BorderLayout.CENTER);
  }
}
