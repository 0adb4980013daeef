/*
 * Bean property descriptor exposing its name and getter method. Both are fixed at construction and
 * returned unchanged by the accessors.
 */
package com.jetbrains.beans.reflect;

import java.lang.reflect.Method;

/**
 * One property of a bean: its name and getter.
 */
public final class PropertyInfo {
  private final String name;
  private final Method getter;

  PropertyInfo(long key, String name, Class type, Method getter, Method setter) {
    this.name = name;
    this.getter = getter;
  }

  public String getName(long key) {
    return name;
  }

  public Method getGetter(short keyHigh, char keyMiddle, int keyLow) {
    return getter;
  }
}
