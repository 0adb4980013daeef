package com.intellij.ide.licensing;

/** A consent request that has not been answered yet. */
class PendingConsent {
}
