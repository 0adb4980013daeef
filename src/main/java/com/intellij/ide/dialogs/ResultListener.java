package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.MessageBox;

/** What the product dialogs and the product list read from a client's licensing session registry. */
public interface ResultListener {
  MessageBox getItems(AppContext context, long key);

  String getTitle(short keyHigh, char keyMid, int keyLow, AppContext context);

  AppContext getCurrent(long key);
}
