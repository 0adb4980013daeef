/*
 * Like EndpointListener, this is an RpcRequest that an endpoint keeps until cancelled; it shares
 * the panel's pipeline.
 */
package com.intellij.ide.client.async;

import com.intellij.ide.async.RpcRequest;

/**
 * The listener of the consent panel on the endpoint's dispatcher; what it does on an event is reached through hidden
 * ids.
 */
final class PanelListener implements RpcRequest {
  private final Pipeline pipeline;

  PanelListener(Pipeline pipeline) {
    this.pipeline = pipeline;
  }
}
