package com.intellij.ide.licensing;

/** A part of a licensing session that belongs to its environment and a user. */
abstract class AbstractSessionNode {
  protected final Environment owner;
  protected final String userId;

  protected AbstractSessionNode(Environment owner, String userId) {
    this.owner = owner;
    this.userId = userId;
  }
}
