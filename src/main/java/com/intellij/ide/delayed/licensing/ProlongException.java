package com.intellij.ide.delayed.licensing;

/** A ticket could not be prolonged. */
public class ProlongException extends Exception {
}
