package com.intellij.ide.delayed.W;

/** A link action of a notification read from XML. */
public interface ii {
}
