package com.intellij.ide.licensing;

/** A licence item could not be stored. */
public class StoreException extends Exception {
}
