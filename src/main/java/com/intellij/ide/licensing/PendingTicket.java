package com.intellij.ide.licensing;

/** The ticket has not been given out yet. */
class PendingTicket extends BasePropertyException {
  PendingTicket(String message) {
    super(message);
  }
}
