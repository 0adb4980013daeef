package com.intellij.ide.licensing;

import com.intellij.ide.delayed.licensing.RequestKind;
import com.intellij.ide.dialogs.ConsentState;

import java.util.List;

/** A request to load the licence of a session. */
public class CallbackRequest {
  private final ConsentState state;
  private final RequestKind kind;
  private final List items;

  public CallbackRequest(ConsentState state, RequestKind kind, List items, long key) {
    this.state = state;
    this.kind = kind;
    this.items = items;
  }
}
