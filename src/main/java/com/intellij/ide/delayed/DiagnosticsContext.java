package com.intellij.ide.delayed;

/** A licensing session source that can be described by Diagnostics. */
public interface DiagnosticsContext {
}
