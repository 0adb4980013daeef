package com.intellij.ide.licensing;

import com.intellij.account.model.Binding;
import org.jetbrains.annotations.Nullable;

/** Where the licence binding of a product is kept, and how its floating-licence server is found. */
public interface LanguageServerStore {
  boolean fileExists(long key);

  boolean deleteFile(long key);

  void save(Binding binding, long key) throws SaveException;

  @Nullable Binding load(long key);

  @Nullable Entry findProvider(long key);
}
