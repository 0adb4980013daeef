/*
 * Contract for the product list page. Besides the page model's values, it can run a handler,
 * refresh, reset, and open a location in the browser.
 */
package com.intellij.ide.session;

/**
 * The model of the licence dialog page listing the products with the licence of the selected one.
 */
public interface LicenseController extends BannerModel {
  void invokeHandler(short keyHigh, char keyMiddle, int keyLow);

  void refresh(long key);

  void reset(long key);

  void openInBrowser(long key);

  void browseUrl(long key);
}
