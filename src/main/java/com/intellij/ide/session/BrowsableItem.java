package com.intellij.ide.session;

/**
 * A page model of an action session that opens a page to browse.
 */
public interface BrowsableItem extends BannerModel {
}
