/*
 * Checked exception with a message for a failed ticket call. A static ActionItem array, empty as
 * initialised, is exposed through getActionItems, which returns the array itself rather than a
 * copy.
 */
package com.jetbrains.beans.reflect;

import com.intellij.ide.delayed.ActionItem;

/**
 * Failure of a floating-licence ticket call; the class also holds the opaque items its callers branch on.
 */
public class TicketException extends Exception {
  private static ActionItem[] actionItems = new ActionItem[0];

  public TicketException(String message) {
    super(message);
  }

  public static ActionItem[] getActionItems() {
    return actionItems;
  }
}
