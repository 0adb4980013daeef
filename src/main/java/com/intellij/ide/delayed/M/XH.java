/*
 * A dialog tied for its life to one controller and one context.
 */
package com.intellij.ide.delayed.M;

import com.intellij.ide.delayed.M.i.r;
import com.intellij.openapi.ui.DialogWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * The licence dialog driven by a licence controller for a context.
 */
public class XH extends DialogWrapper {
  @NotNull
  private final r controller;
  @NotNull
  private final a context;

  public XH(long key, @NotNull r controller, @NotNull a context) {
    super(true);
    this.controller = controller;
    this.context = context;
    // init() runs after both fields are set, because DialogWrapper.init builds the dialog's
    // content, which may read them.
    init();
  }
}
