package com.intellij.ide.license.ui;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ui.components.JBList;

import javax.swing.DefaultListModel;

import org.jetbrains.annotations.NotNull;

/**
 * The list of products a licence dialog page selects from.
 */
class SelectionList extends JBList<AppContext> {
  SelectionList(@NotNull DefaultListModel<AppContext> model, short keyHigh, char keyMiddle, int keyLow,
                @NotNull ClientContext clientContext) {
    super(model);
  }
}
