/*
 * Subclasses reach the four dependencies directly through package-private final fields, so each is
 * set once in this constructor and cannot be swapped later.
 */
package com.intellij.ide.delayed.M.i;

import com.intellij.ide.async.V;
import com.intellij.ide.delayed.K;
import com.intellij.ide.delayed.M.X5;
import com.intellij.ide.delayed.M.a;

import org.jetbrains.annotations.NotNull;

/**
 * The base of a licensing session model: the product and client it runs for, its endpoint and help action.
 */
public abstract class H {
  @NotNull
  final K appContext;
  @NotNull
  final a clientContext;
  @NotNull
  final V endpoint;
  @NotNull
  final X5 helpAction;

  /**
   * The key sits between endpoint and helpAction in the argument list but is not stored, so
   * subclasses must pass their arguments in exactly this order.
   */
  protected H(@NotNull K appContext, @NotNull a clientContext, @NotNull V endpoint, long key, @NotNull X5 helpAction) {
    this.appContext = appContext;
    this.clientContext = clientContext;
    this.endpoint = endpoint;
    this.helpAction = helpAction;
  }
}
