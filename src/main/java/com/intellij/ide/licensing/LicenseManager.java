package com.intellij.ide.licensing;

/** Manages the licence and refreshes its ticket; its members are reached through the hidden member table. */
class LicenseManager {
}
