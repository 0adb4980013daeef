package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

/** A licence that carries the signed data it was built from. */
public interface LicenseSource {
  @NotNull SignedDataVerifier getToken(long key);
}
