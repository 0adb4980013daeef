/*
 * Keeps the pipeline and the Box row it updates; both are fixed at construction, so one listener
 * serves one row.
 */
package com.intellij.ide.client.async;

import javax.swing.Box;

/**
 * The listener that keeps the progress row of the consent panel up to date; what it does is reached through hidden
 * ids.
 */
final class ProgressListener {
  private final Pipeline pipeline;
  private final Box row;

  ProgressListener(Pipeline pipeline, Box row) {
    this.pipeline = pipeline;
    this.row = row;
  }
}
