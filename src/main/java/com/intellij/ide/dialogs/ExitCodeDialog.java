package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

/** The dialog shown before the product dialog; its exit code and result decide what follows. */
public class ExitCodeDialog extends DialogWrapper {
  private final ResultListener listener;

  public ExitCodeDialog(ResultListener listener, long key) {
    super(true);
    this.listener = listener;
  }
}
