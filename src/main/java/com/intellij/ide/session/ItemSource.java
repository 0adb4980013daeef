package com.intellij.ide.session;

/**
 * A page model whose settings item tells whether the session is blocked.
 */
public interface ItemSource extends BannerModel {
}
