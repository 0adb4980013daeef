package com.intellij.ide.dialogs;

import com.intellij.ide.cache.entry.EntryDescriptor;
import com.intellij.ide.delayed.DialogActions;

/** The dialog actions of a licensing session for the product its descriptor names. */
public class DialogHelper implements DialogActions {
  private final EntryDescriptor descriptor;

  public DialogHelper(long key, EntryDescriptor descriptor) {
    this.descriptor = descriptor;
  }
}
