package com.intellij.ide.session;

/**
 * The page model that owns the other pages of an action session.
 */
public interface OwnerItem extends BannerModel {
}
