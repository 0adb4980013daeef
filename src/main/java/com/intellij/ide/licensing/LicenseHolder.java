package com.intellij.ide.licensing;

/** Holds the licence the manager works with. */
class LicenseHolder {
}
