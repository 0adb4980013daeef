package com.intellij.ide.session;

/**
 * The model of a licence dialog page that can go back to the previous page.
 */
public interface GroupMarker extends BannerModel {
}
