/*
 * W returns a CompletionStage of Void, so callers learn only when it finishes or fails. The named
 * flags are read and written by name.
 */
package com.intellij.ide.delayed.M.i;

import java.util.concurrent.CompletionStage;

/**
 * A licensing session model: it connects or refreshes and keeps named flags.
 */
public interface w {
  CompletionStage<Void> W();

  void X(String name, boolean value, long key);

  boolean X(String name, long key);

  boolean X_3(long key);
}
