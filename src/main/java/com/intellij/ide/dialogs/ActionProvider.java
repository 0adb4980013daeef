package com.intellij.ide.dialogs;

/** Shows the product and licence dialog of a client. */
public interface ActionProvider {
  void showDialog(ResultListener listener, long key);
}
