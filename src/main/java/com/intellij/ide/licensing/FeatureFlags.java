package com.intellij.ide.licensing;

import com.intellij.ide.delayed.ActionItem;

/** The licensing features of an account service; the class also keeps the opaque modes the licensing code branches on. */
public class FeatureFlags extends ActionItem {
  private static boolean legacyMode;
  private static boolean defaultMode;
  private static boolean active;

  public static boolean isLegacyMode() {
    return legacyMode;
  }

  public static boolean isDefaultMode() {
    return defaultMode;
  }

  public static boolean isActive() {
    return active;
  }
}
