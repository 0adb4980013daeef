package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.ActionItem;

/** Holds the opaque items the remote dialog dispatch branches on. */
public final class ReflectionUtil2 {
  private static ActionItem[] items;

  public static ActionItem[] currentItems() {
    return items;
  }
}
