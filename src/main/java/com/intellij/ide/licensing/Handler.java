package com.intellij.ide.licensing;

/** Handles decoded JSON. */
interface Handler {
}
