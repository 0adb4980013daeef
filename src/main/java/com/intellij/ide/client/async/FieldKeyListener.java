/*
 * Extends KeyAdapter, whose key methods are empty, so only overridden methods react; this class
 * overrides none, and key events do nothing here.
 */
package com.intellij.ide.client.async;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

/**
 * The key listener of the consent panel's input field; nothing in the panel shows what it does on a key.
 */
final class FieldKeyListener extends KeyAdapter {
  private final Pipeline pipeline;
  private final JBTextField field;

  FieldKeyListener(Pipeline pipeline, JBTextField field) {
    this.pipeline = pipeline;
    this.field = field;
  }
}
