/*
 * An enum with no constants, used to hold two static flags. primaryFlag starts false and changes
 * only through setFlag, while secondaryFlag starts true and has no setter.
 */
package com.intellij.ide.client.async;

/**
 * The step the consent panel is at, naming the card it shows; its constants are reached through hidden ids. The class
 * also keeps the opaque flags the panel code branches on, which start at the values its normal path needs.
 */
public enum Phase {
  ;

  private static boolean primaryFlag;
  private static boolean secondaryFlag = true;

  public static boolean primaryFlag() {
    return primaryFlag;
  }

  public static void setFlag(boolean value) {
    primaryFlag = value;
  }

  public static boolean secondaryFlag() {
    return secondaryFlag;
  }
}
