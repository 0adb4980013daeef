/*
 * A Swing panel tied for its life to the one consent given at construction; the key argument is
 * not stored.
 */
package com.intellij.ide.client.async;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * The part of the consent panel for the consent it asks for.
 */
final class ConsentPanel extends JPanel {
  @NotNull private final Consent consent;

  ConsentPanel(long key, @NotNull Consent consent) {
    this.consent = consent;
  }
}
