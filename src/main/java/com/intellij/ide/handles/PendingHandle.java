package com.intellij.ide.handles;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** A usage event about a licence dialog that is logged once the dialog is handled. */
public class PendingHandle {
  private final EventLogger logger;
  private final ResolvedTarget target;
  private final HandleResult handle;
  private final String diagnostic;
  private final FusInputEvent inputEvent;

  public PendingHandle(EventLogger logger, ResolvedTarget target, HandleResult handle, String diagnostic, long key,
                       FusInputEvent inputEvent) {
    this.logger = logger;
    this.target = target;
    this.handle = handle;
    this.diagnostic = diagnostic;
    this.inputEvent = inputEvent;
  }
}
