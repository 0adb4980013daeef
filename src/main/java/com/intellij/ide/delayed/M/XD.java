/*
 * Wraps one named service, fixed at construction; the key is not kept.
 */
package com.intellij.ide.delayed.M;

import com.intellij.ide.delayed.X.h;

import org.jetbrains.annotations.NotNull;

/**
 * The service handle of a registry of licensing session entries.
 */
public class XD {
  @NotNull
  private final h service;

  public XD(long key, @NotNull h service) {
    this.service = service;
  }
}
