/*
 * Keeps the endpoint, client context and product context of a session model, all fixed at
 * construction and non-null by contract; the key is not stored.
 */
package com.intellij.ide.delayed.M;

import com.intellij.ide.async.V;
import com.intellij.ide.delayed.K;

import org.jetbrains.annotations.NotNull;

/**
 * Connects a licensing session model to its endpoint.
 */
public class X9 {
  @NotNull
  private final V endpoint;
  @NotNull
  private final a clientContext;
  @NotNull
  private final K appContext;

  public X9(@NotNull V endpoint, long key, @NotNull a clientContext, @NotNull K appContext) {
    this.endpoint = endpoint;
    this.clientContext = clientContext;
    this.appContext = appContext;
  }
}
