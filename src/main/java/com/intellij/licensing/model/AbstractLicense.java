/*
 * Abstract licence binding: subclasses answer the product, key, date, version and state queries.
 * The two Binding methods implemented here are derived from those answers.
 */
package com.intellij.licensing.model;

import com.intellij.account.model.Binding;
import java.util.Date;

/** A licence of a product and the state it answers: trial, expired, floating, valid until. */
public abstract class AbstractLicense implements Binding {

  public abstract String getProductName(short keyHigh, char keyMid, int keyLow);

  public abstract String getLicenseKey(short keyHigh, char keyMid, int keyLow);

  public abstract Date getStartDate(short keyHigh, char keyMid, int keyLow);

  public abstract boolean isValid(long key);

  public abstract boolean checkLicense(long key, boolean requestFlag);

  public abstract Date computeExpiry(long key);

  public abstract String getVersion(short keyHigh, char keyMid, int keyLow);

  public abstract boolean isLegacy(long key);

  public abstract int getVersionCode(short keyHigh, char keyMid, int keyLow);

  public abstract boolean isTrial(long key);

  public abstract boolean isEnabled(long key);

  public abstract boolean isActive(long key);

  public abstract boolean isExpired(long key);

  public abstract boolean isFloating(long key);

  public abstract Date getValidUntil(long key);

  /**
   * Answered by isExpired, so this returns true exactly when the subclass reports the licence as
   * expired.
   */
  @Override
  public boolean isButton(long key) {
    return isExpired(key);
  }

  /**
   * The binding's date is the valid-until date, so a subclass defines both through getValidUntil
   * alone.
   */
  @Override
  public Date getDate(long key) {
    return getValidUntil(key);
  }
}
