/*
 * Page models of this kind also accept a refresh request by key.
 */
package com.intellij.ide.session;

/**
 * The page model of a product context that the licence page controller shows and refreshes.
 */
public interface CallbackMarker extends BannerModel {
  void refresh(long key);
}
