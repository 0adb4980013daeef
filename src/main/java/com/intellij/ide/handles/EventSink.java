package com.intellij.ide.handles;

/** Where the usage events of a logger go. */
public class EventSink {
  private final EventLogger logger;

  public EventSink(long key, EventLogger logger) {
    this.logger = logger;
  }
}
