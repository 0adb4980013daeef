package com.intellij.ide.dialogs;

/** Shows the product and licence dialog of a client straight away. */
public class DialogPresenter implements ActionProvider {
  @Override
  public void showDialog(ResultListener listener, long key) {
    ProxySettingsDialog dialog = new ProxySettingsDialog(key, listener);
    dialog.setModal(true);
    dialog.show();
  }
}
