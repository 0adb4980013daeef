/*
 * Both fields are final and set only by the constructor; the response may be of any type,
 * including null.
 */
package com.jetbrains.remote.call;

/** The response of a remote call and whether the call carried request parameters. */
public class CallResult<T> {
  private final T response;
  private final boolean withParameters;

  public CallResult(T response, boolean withParameters) {
    this.response = response;
    this.withParameters = withParameters;
  }
}
