/*
 * Holds the pipeline and the link it updates. Both are fixed at construction, and the pipeline is
 * the one the panel's other listeners share.
 */
package com.intellij.ide.client.async;

import com.intellij.ui.components.ActionLink;

/**
 * The listener that keeps the link of the consent panel's link row up to date; what it does is reached through hidden
 * ids.
 */
final class Chain {
  private final Pipeline pipeline;
  private final ActionLink link;

  Chain(Pipeline pipeline, ActionLink link) {
    this.pipeline = pipeline;
    this.link = link;
  }
}
