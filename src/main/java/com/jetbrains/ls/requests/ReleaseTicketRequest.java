/*
 * Immutable request naming the client and the ticket it hands back, with a time and optional
 * details.
 */
package com.jetbrains.ls.requests;

/**
 * Hands a ticket back to the licence server.
 */
public class ReleaseTicketRequest extends AbstractRequest {
  private final long timestamp;
  private final String clientName;
  private final String ticketId;
  private final String[] details;

  /**
   * The client name comes before the ticket id, the reverse of ProlongTicketRequest; both are
   * Strings, so a swap still compiles.
   */
  public ReleaseTicketRequest(long timestamp, String clientName, String ticketId, String... details) {
    this.timestamp = timestamp;
    this.clientName = clientName;
    this.ticketId = ticketId;
    this.details = details;
  }
}
