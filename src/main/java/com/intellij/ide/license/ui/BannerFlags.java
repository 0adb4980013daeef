package com.intellij.ide.license.ui;

import org.jetbrains.annotations.NotNull;

/**
 * A licence dialog page built for its model; the page lays itself out when it is activated.
 * <p>
 * The class also keeps the opaque flags the pages branch on. Their normal path runs with {@link #controlFlag()},
 * {@link #next()} and {@link #mask()} cleared and with {@link #guardFlag()}, {@link #current()} and {@link #check()} set:
 * a cast, an index or a null check there only holds that way.
 */
abstract class BannerFlags<T> extends SectionPanel {
  private static int cleared;
  private static int set = 1;

  @NotNull
  final T model;

  BannerFlags(@NotNull T model, long key) {
    this.model = model;
  }

  abstract void activate(short keyHigh, char keyMiddle, int keyLow);

  static int controlFlag() {
    return cleared;
  }

  static int next() {
    return cleared;
  }

  static int mask() {
    return cleared;
  }

  static int guardFlag() {
    return set;
  }

  static int current() {
    return set;
  }

  static int check() {
    return set;
  }
}
