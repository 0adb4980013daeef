/*
 * Keeps the shared pipeline and the input field it updates; both are fixed at construction.
 */
package com.intellij.ide.client.async;

import com.intellij.ui.components.JBTextField;

/**
 * The listener that keeps the input field of the consent panel up to date; what it does is reached through hidden ids.
 */
final class Listener {
  private final Pipeline pipeline;
  private final JBTextField field;

  Listener(Pipeline pipeline, JBTextField field) {
    this.pipeline = pipeline;
    this.field = field;
  }
}
