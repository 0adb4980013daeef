package com.intellij.ide.licensing;

/** What is known of the current licence. */
class LicenseInfo {
}
