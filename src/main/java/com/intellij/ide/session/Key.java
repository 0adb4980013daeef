/*
 * Generic key type whose only code is a static flag, 1 from the start and read through flag().
 */
package com.intellij.ide.session;

/**
 * The key a page model keeps a value under; the class also keeps the opaque flag the model code branches on.
 */
public class Key<T> {
  private static int flag = 1;

  public static int flag() {
    return flag;
  }
}
