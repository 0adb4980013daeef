package com.intellij.ide.license;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

/**
 * The messages of the licence dialogs.
 */
public final class LicenseMessages {
  private static final String BUNDLE = "messages.LicenseMessages";

  private LicenseMessages() {
  }

  /** The message under {@code key}; the key itself where the bundle lacks it. */
  @NotNull
  public static String get(@NotNull String key, long sessionKey) {
    try {
      return ResourceBundle.getBundle(BUNDLE).getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
  }
}
