package com.intellij.ide.licensing;

/** Receives the objects, arrays and values of decoded JSON. */
interface JsonSink {
}
