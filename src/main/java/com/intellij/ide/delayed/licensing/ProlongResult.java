package com.intellij.ide.delayed.licensing;

/** Outcome of prolonging a ticket. */
public enum ProlongResult {
}
