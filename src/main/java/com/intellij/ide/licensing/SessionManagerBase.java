/*
 * Declares what a session's licence keeper must supply: storing a binding, setting and reading the
 * current one, resetting, resuming or rescheduling its sync, and submitting requests. Subclasses
 * share the session context through the protected field.
 */
package com.intellij.ide.licensing;

import com.intellij.account.model.Binding;
import com.intellij.ide.delayed.LicenseException;
import com.intellij.ide.delayed.SessionContext;

/** Keeps the current licence of a session and re-checks it. */
public abstract class SessionManagerBase {
  /**
   * Set once by the constructor and never replaced, so every subclass method sees the same session
   * context.
   */
  protected final SessionContext context;

  protected SessionManagerBase(SessionContext context, long key) {
    this.context = context;
  }

  public abstract void storeItem(Binding binding, long key) throws StoreException;

  public abstract void reset(long key);

  public abstract boolean isSupported();

  public abstract void setCurrentItem(long key, Binding binding);

  public abstract void resumeSync(int high, int low);

  public abstract void rescheduleSync(long key, boolean enabled);

  public abstract Binding getCurrentItem();

  public abstract void submit(Object request) throws LicenseException;
}
