package com.intellij.ide.licensing;

import com.intellij.ide.delayed.DialogActions;
import com.intellij.ide.delayed.ItemProcessor;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.delayed.SessionContext;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * The environment of a licensing session: its items, state and dialogs; its outcome is settled when it is disposed.
 * The class also keeps the opaque flags the licensing code branches on.
 */
public abstract class Environment {
  private static boolean primaryFlag;
  private static boolean secondaryFlag;
  private static boolean active;
  private static boolean inactive;
  private static boolean enabled;
  private static boolean alternateMode;
  private static boolean controlFlag;
  private static boolean fallbackFlag;

  private final NullSupplier fallback;
  private final ConsentHost host;
  private final CompletableDeferred<Object> outcome = CompletableDeferredKt.CompletableDeferred((Job) null);

  protected Environment(NullSupplier fallback, ConsentHost host, long key) {
    this.fallback = fallback;
    this.host = host;
  }

  protected abstract boolean isRunning(long key);

  public abstract DialogActions getRegistry(long key);

  public abstract MessageBox getSession(short keyHigh, char keyMid, int keyLow);

  public abstract String getKey(long key);

  public abstract SessionContext getState(long key);

  public abstract void processItems(long key, ItemProcessor processor);

  protected abstract void pause(long key);

  protected abstract void resume(long key);

  /** The outcome of the session, completed when the session is disposed. */
  public Deferred launchAsync(short keyHigh, char keyMid, int keyLow) {
    return outcome;
  }

  protected void dispose(short keyHigh, char keyMid, int keyLow) {
    outcome.complete(fallback.get());
  }

  static boolean primaryFlag() {
    return primaryFlag;
  }

  static boolean secondaryFlag() {
    return secondaryFlag;
  }

  static boolean isActive() {
    return active;
  }

  static boolean isInactive() {
    return inactive;
  }

  static boolean isEnabled() {
    return enabled;
  }

  static boolean isAlternateMode() {
    return alternateMode;
  }

  static boolean controlFlag() {
    return controlFlag;
  }

  static boolean fallbackFlag() {
    return fallbackFlag;
  }
}
