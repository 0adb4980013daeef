package com.intellij.ide.licensing;

/** The ticket can be refreshed. */
class RefreshableTicket extends BasePropertyException {
  RefreshableTicket(String message) {
    super(message);
  }
}
