/*
 * The two static fields hold the state. getCounter, getCount and currentFlag all read one counter,
 * and setCounter and setCount both write it, so a write through either setter is seen by all three
 * readers. state has no setter and stays zero.
 */
package com.intellij.ide.delayed;

/**
 * An item of the delayed actions; the class also keeps the opaque counter (read under several names) and state the licensing code branches on.
 */
public class ActionItem {

  private static int counter;
  private static int state;

  public static int getCounter() {
    return counter;
  }

  public static void setCounter(int value) {
    counter = value;
  }

  public static int getCount() {
    return counter;
  }

  public static void setCount(int value) {
    counter = value;
  }

  public static int state() {
    return state;
  }

  public static int currentFlag() {
    return counter;
  }
}
