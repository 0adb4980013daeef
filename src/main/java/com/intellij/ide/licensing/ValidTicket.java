/*
 * Carries only a message, which it passes unchanged to its property exception base.
 */
package com.intellij.ide.licensing;

/** The ticket is valid but must be obtained again. */
class ValidTicket extends BasePropertyException {
  ValidTicket(String message) {
    super(message);
  }
}
