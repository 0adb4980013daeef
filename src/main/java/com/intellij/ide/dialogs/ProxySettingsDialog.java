package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

/** The product and licence dialog of a client. */
public class ProxySettingsDialog extends DialogWrapper {
  private final ResultListener listener;

  public ProxySettingsDialog(long key, ResultListener listener) {
    super(true);
    this.listener = listener;
  }
}
