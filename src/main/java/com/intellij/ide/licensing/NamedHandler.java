package com.intellij.ide.licensing;

/** Hands the value of one named field to a handler. */
final class NamedHandler implements Handler {
  private final String name;
  private final Handler handler;

  NamedHandler(long key, String name, Handler handler) {
    this.name = name;
    this.handler = handler;
  }
}
