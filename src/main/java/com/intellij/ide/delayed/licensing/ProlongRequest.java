package com.intellij.ide.delayed.licensing;

/** A request to prolong the ticket an action holds from a licence server. */
public class ProlongRequest {
  private final ItemAction action;
  private final String serverUrl;
  private final Ticket ticket;

  public ProlongRequest(ItemAction action, long key, String serverUrl, Ticket ticket) {
    this.action = action;
    this.serverUrl = serverUrl;
    this.ticket = ticket;
  }
}
