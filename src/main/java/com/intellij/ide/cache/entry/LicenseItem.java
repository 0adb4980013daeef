package com.intellij.ide.cache.entry;

/** A licence item a licensing session processes. */
public interface LicenseItem {
}
