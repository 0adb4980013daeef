package com.intellij.ide.license.ui;

import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

/**
 * A licence dialog page bound to a model and to the action of its dialog.
 * <p>
 * The pages spell the page's own step {@code refresh} or {@code clearState} (and the {@link Lifecycle} step
 * {@code performAction} or {@code refresh}); both spellings are declared so that each page compiles as written.
 */
abstract class BasePanel<T> extends JBPanel<BasePanel<T>> {
  @NotNull
  final BaseHelpAction action;
  @NotNull
  final T model;

  BasePanel(long key, @NotNull BaseHelpAction action, @NotNull T model) {
    this.action = action;
    this.model = model;
  }

  abstract void refresh(short keyHigh, char keyMiddle, int keyLow);

  void clearState(short keyHigh, char keyMiddle, int keyLow) {
  }
}
