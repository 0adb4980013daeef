/*
 * Checked exception with a message for a failed channel step. It also exposes a static ActionItem
 * array, empty as initialised, through guard().
 */
package com.jetbrains.beans.reflect;

import com.intellij.ide.delayed.ActionItem;

/**
 * Failure of a secure channel step; the class also holds the opaque guard its callers branch on.
 */
public class CallerGuard extends Exception {
  private static ActionItem[] guard = new ActionItem[0];

  public CallerGuard(String message) {
    super(message);
  }

  public static ActionItem[] guard() {
    return guard;
  }
}
