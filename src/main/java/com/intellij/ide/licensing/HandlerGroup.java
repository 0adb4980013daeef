package com.intellij.ide.licensing;

/** Hands decoded JSON to several handlers and a fallback. */
final class HandlerGroup implements Handler {
  private final Handler[] handlers;
  private final Handler fallback;

  HandlerGroup(Handler[] handlers, Handler fallback, long key) {
    this.handlers = handlers;
    this.fallback = fallback;
  }
}
