/*
 * Serves as the registry view by holding the registry and its service handle, both fixed at
 * construction.
 */
package com.intellij.ide.delayed.W;

import com.intellij.ide.delayed.M.XD;
import com.intellij.ide.delayed.V;

import org.jetbrains.annotations.NotNull;

/**
 * A view of the registry of licensing sessions through its service handle.
 */
public class i5 implements V {
  @NotNull
  private final iI registry;
  @NotNull
  private final XD service;

  public i5(@NotNull iI registry, @NotNull XD service) {
    this.registry = registry;
    this.service = service;
  }
}
