package com.jetbrains.ls.responses;

/** The licence server's answer to a ProlongTicketRequest. */
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
