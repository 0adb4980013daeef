/*
 * Immutable request for a floating-licence ticket, recording when it was made, the client, the
 * product and build numbers, a flag and any extra detail strings.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the licence server for a floating-licence ticket.
 */
public class ObtainTicketRequest extends AbstractRequest {
  private final long timestamp;
  private final String clientName;
  private final int productId;
  private final int buildNumber;
  private final boolean enabled;
  private final String[] details;

  /**
   * With no extra details, the varargs array is empty, not null.
   */
  public ObtainTicketRequest(long timestamp, String clientName, int productId, int buildNumber, boolean enabled,
                             String... details) {
    this.timestamp = timestamp;
    this.clientName = clientName;
    this.productId = productId;
    this.buildNumber = buildNumber;
    this.enabled = enabled;
    this.details = details;
  }
}
