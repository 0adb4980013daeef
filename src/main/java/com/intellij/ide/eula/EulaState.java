package com.intellij.ide.eula;

/** The end-user agreement text in force. */
public final class EulaState {
  private static final EulaState current = new EulaState(null);

  private final String text;

  private EulaState(String text) {
    this.text = text;
  }

  public static EulaState current() {
    return current;
  }

  public String text() {
    return text;
  }
}
