/*
 * Checked exception whose message carries the server's refusal text.
 */
package com.intellij.ide.licensing;

/** The licence server refused the ticket request. */
class TicketRequestException extends Exception {
  TicketRequestException(String message) {
    super(message);
  }
}
