package com.intellij.ide.licensing;

/** The licence itself is at fault. */
class LicenseError extends BasePropertyException {
  LicenseError(String message) {
    super(message);
  }
}
