package com.intellij.ide.licensing;

/** A query handed to the signed licence data. */
final class ProbeTask {
}
