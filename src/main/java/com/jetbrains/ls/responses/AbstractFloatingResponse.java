/*
 * Base of every licence server response; both fields are private and non-final, and they start as
 * null.
 */
package com.jetbrains.ls.responses;

/**
 * A licence server response: its outcome code and message.
 */
public abstract class AbstractFloatingResponse {
  private ResponseCode responseCode;
  private String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
