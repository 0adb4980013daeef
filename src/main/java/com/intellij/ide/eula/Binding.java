package com.intellij.ide.eula;

import com.intellij.ide.delayed.ActionItem;

/** Keeps the opaque items the EULA code branches on. */
public class Binding {
  private static ActionItem[] items = new ActionItem[0];

  public static ActionItem[] getItems() {
    return items;
  }
}
