/*
 * A one-method interface; implementations choose and show a dialog for the context.
 */
package com.intellij.ide.delayed.M;

/**
 * Shows the licence dialog a context needs.
 */
public interface m {
  void X(a context, long key);
}
