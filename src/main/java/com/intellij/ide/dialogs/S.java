package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.C;

/** Holds the opaque items the notification and dispatch helpers branch on. */
public final class S {
  private static C[] items;

  public static C[] X() {
    return items;
  }
}
