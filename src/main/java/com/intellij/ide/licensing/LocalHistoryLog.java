package com.intellij.ide.licensing;

/** The kinds of licence request; their constants are read only through the hidden member table. */
enum LocalHistoryLog {
}
