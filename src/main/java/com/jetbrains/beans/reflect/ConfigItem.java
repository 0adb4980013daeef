/*
 * Immutable record of one configuration entry: a name, a value, a detail text and a tool tip, all
 * set by the package-private constructor.
 */
package com.jetbrains.beans.reflect;

/**
 * One item read from the connection configuration.
 */
public final class ConfigItem {
  private final String name;
  private final String value;
  private final String detail;
  private final String toolTip;

  ConfigItem(String name, String value, String detail, String toolTip) {
    this.name = name;
    this.value = value;
    this.detail = detail;
    this.toolTip = toolTip;
  }
}
