/*
 * Immutable request naming the ticket to prolong, the client, the time and any extra details.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the licence server to prolong a ticket.
 */
public class ProlongTicketRequest extends AbstractRequest {
  private final long timestamp;
  private final String ticketId;
  private final String clientName;
  private final String[] details;

  /**
   * The ticket id comes before the client name here, the reverse of ReleaseTicketRequest.
   */
  public ProlongTicketRequest(long timestamp, String ticketId, String clientName, String... details) {
    this.timestamp = timestamp;
    this.ticketId = ticketId;
    this.clientName = clientName;
    this.details = details;
  }
}
