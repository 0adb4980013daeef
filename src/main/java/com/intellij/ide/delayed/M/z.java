/*
 * A JBPanel bound for its life to one view model. The self-typed JBPanel of z makes its chained
 * setters return z.
 */
package com.intellij.ide.delayed.M;

import com.intellij.ide.delayed.M.i.G;
import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

/**
 * The status panel of a licence dialog driven by a view model.
 */
public class z extends JBPanel<z> {
  @NotNull
  private final G model;

  public z(@NotNull G model, long key) {
    this.model = model;
  }
}
