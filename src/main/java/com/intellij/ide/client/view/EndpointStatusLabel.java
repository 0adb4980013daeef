/*
 * A JLabel tied for its life to one remote endpoint; the key argument to the constructor is not
 * kept.
 */
package com.intellij.ide.client.view;

import com.intellij.ide.async.RemoteEndpoint;

import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;

/**
 * The label of the consent panel that shows the status of its remote endpoint.
 */
public class EndpointStatusLabel extends JLabel {
  @NotNull private final RemoteEndpoint endpoint;

  public EndpointStatusLabel(long key, @NotNull RemoteEndpoint endpoint) {
    this.endpoint = endpoint;
  }
}
