/*
 * Holds only the shared pipeline, which is fixed at construction.
 */
package com.intellij.ide.client.async;

/**
 * The listener of the consent panel on the status of its sign-in; what it does is reached through hidden ids.
 */
final class StatusListener {
  private final Pipeline pipeline;

  StatusListener(Pipeline pipeline) {
    this.pipeline = pipeline;
  }
}
