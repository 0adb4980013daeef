package com.intellij.ide.delayed.W;

/** A notification read from XML content. */
public interface S {
}
