package com.intellij.ide.delayed;

/** Describes the state of a licensing session when a licence server rejects a call. */
public class Diagnostics {
}
