package com.intellij.ide.delayed;

/** Processes the licence items of a session. */
public interface ItemProcessor {
}
