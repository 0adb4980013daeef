package com.intellij.ide.delayed;

/** An entry of a licensing session. */
public interface SessionEntry {
}
