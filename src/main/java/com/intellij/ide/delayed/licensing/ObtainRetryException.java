/*
 * Keeps three strings and a flag beside the message. All are final and set only by the one
 * constructor, so an attempt sees exactly what was thrown.
 */
package com.intellij.ide.delayed.licensing;

/** The licence server asks for another attempt, with the values it needs. */
public class ObtainRetryException extends Exception {
  private final String first;
  private final String second;
  private final String third;
  private final boolean flag;

  public ObtainRetryException(String message, String first, String second, String third, boolean flag) {
    super(message);
    this.first = first;
    this.second = second;
    this.third = third;
    this.flag = flag;
  }
}
