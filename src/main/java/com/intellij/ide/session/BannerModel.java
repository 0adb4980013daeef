/*
 * Contract for a page model that stores values by key and notifies the listeners of a key. Every
 * subscribing method returns a Disposable2, and calling dispose on it ends that one subscription.
 */
package com.intellij.ide.session;

import com.intellij.ide.dialogs.BaseHelpAction;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * The model of a licence dialog page; its listeners and values are reached through hidden ids.
 * <p>
 * It keeps values under keys and tells the listeners of a key its value; a listener added returns what removes it.
 */
public interface BannerModel {
  @NotNull BaseHelpAction getModel(long key);

  /**
   * The callback receives the value of the key, and the returned handle removes this listener
   * only.
   */
  Disposable2 addListener(Key key, long sessionKey, Consumer callback);

  /**
   * Listens to two keys at once through one callback, and one handle removes the pair.
   */
  Disposable2 addPairListener(short keyHigh, Key first, Key second, char keyMiddle, Consumer callback, int keyLow);

  void setValue(long sessionKey, Key key, Object value);

  Object getValue(Key key, long sessionKey);

  /**
   * Takes a mapping function from a source key to a target key and returns the handle that ends
   * the subscription.
   */
  Disposable2 subscribeMapped(long sessionKey, Key key, Key source, Function mapping);

  /**
   * Like subscribeMapped, but with two source keys joined through the combine function.
   */
  Disposable2 subscribeCombined(Key key, short keyHigh, char keyMiddle, Key first, Key second, int keyLow,
                                BiFunction combine);
}
