package com.intellij.ide.licensing;

/** Where a consent request comes from. */
public interface ConsentSource {
}
