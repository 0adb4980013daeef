/*
 * Pairs a product context with an optional session entry and two flags.
 */
package com.intellij.ide.delayed;

import com.intellij.account.model.Binding;

/** What a licensing session shows about a product: its entry and state. */
public class MessageBox {
  private final AppContext context;
  private final SessionEntry entry;
  private final boolean shown;
  private final boolean state;

  public MessageBox(short keyHigh, char keyMid, AppContext context, int keyLow) {
    // The short form keeps only the context: there is no entry and both flags are false, so
    // getBinding returns null.
    this(context, 0L, null, false, false);
  }

  public MessageBox(AppContext context, long key, SessionEntry entry, boolean shown, boolean state) {
    this.context = context;
    this.entry = entry;
    this.shown = shown;
    this.state = state;
  }

  /** The binding the session entry stands for, if it is one. */
  public Binding getBinding(long key) {
    // instanceof is false for null, so a missing entry and an entry that is no Binding both give
    // null.
    return entry instanceof Binding ? (Binding) entry : null;
  }
}
