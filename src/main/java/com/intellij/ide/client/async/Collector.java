/*
 * A one-method callback; Result implements it by showing the card named after the phase.
 */
package com.intellij.ide.client.async;

/**
 * Told each step the consent panel comes to.
 */
interface Collector {
  void collect(Phase phase);
}
