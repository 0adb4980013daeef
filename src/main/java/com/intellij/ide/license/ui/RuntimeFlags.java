package com.intellij.ide.license.ui;

/**
 * Opaque flags the settings page branches on; its normal path runs with the check flag set (the null check of the state
 * only holds that way) and the branch flag cleared.
 */
final class RuntimeFlags {
  private static int check = 1;
  private static int branch;

  private RuntimeFlags() {
  }

  static int checkFlag() {
    return check;
  }

  static int branchFlag() {
    return branch;
  }
}
