package com.intellij.ide.delayed.W;

/** The severity of a notification read from XML. */
public final class i2 {
}
