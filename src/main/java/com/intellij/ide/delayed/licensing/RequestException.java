package com.intellij.ide.delayed.licensing;

/** A licence item could not be handed on. */
public class RequestException extends Exception {
}
