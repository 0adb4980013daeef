package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.delayed.SessionEntry;
import java.util.Collection;

/** The registry of licensing session entries of a client, by product; the dialogs read it as a {@link ResultListener}. */
public interface ClientContext extends ResultListener {
  AppContext resolveKey(long key);

  AppContext findKey(long key);

  Collection listEntries(long key);

  MessageBox createInfo(AppContext context, long key);

  boolean isKeyPresent(long key, AppContext context);

  Collection collectItems(short keyHigh, char keyMid, AppContext context, int keyLow);

  String lookupName(short keyHigh, char keyMid, int keyLow, AppContext context);

  MessageBox attachInfo(AppContext context, SessionEntry entry, long key);

  void detachEntries(AppContext context, short keyHigh, char keyMid, int keyLow);

  void scheduleRefresh(long key, boolean force);

  @Override
  default MessageBox getItems(AppContext context, long key) {
    return createInfo(context, key);
  }

  @Override
  default String getTitle(short keyHigh, char keyMid, int keyLow, AppContext context) {
    return lookupName(keyHigh, keyMid, keyLow, context);
  }

  @Override
  default AppContext getCurrent(long key) {
    return resolveKey(key);
  }
}
