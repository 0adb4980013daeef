package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.ActionItem;

/** What the product dialog applies a dialog result to; the class also holds the opaque items the dialogs branch on. */
public class ActionRegistry {
  private static ActionItem[] items;

  public static ActionItem[] getItems() {
    return items;
  }
}
