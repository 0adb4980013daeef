/*
 * Immutable pair handed back from a background fetch. Both fields are final and package-visible,
 * so readers take them directly without getters.
 */
package com.intellij.ide.session;

import com.intellij.account.model.Binding;
import com.intellij.ide.delayed.SessionEntry;

/**
 * What a background licence fetch hands back: the session entry it asked and the licence it got.
 */
final class FetchResult {
  final SessionEntry entry;
  final Binding binding;

  FetchResult(SessionEntry entry, Binding binding) {
    this.entry = entry;
    this.binding = binding;
  }
}
