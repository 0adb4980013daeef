/*
 * It is an RpcRequest, so a remote endpoint such as ConsentAdapter keeps it in its request list
 * until cancelCall.
 */
package com.intellij.ide.client.async;

import com.intellij.ide.async.RpcRequest;

/**
 * The listener of the consent panel on its remote endpoint; what it does on an event is reached through hidden ids.
 */
final class EndpointListener implements RpcRequest {
  private final Pipeline pipeline;

  EndpointListener(Pipeline pipeline) {
    this.pipeline = pipeline;
  }
}
