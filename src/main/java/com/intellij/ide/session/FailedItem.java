package com.intellij.ide.session;

/**
 * The model of a licence dialog page for an item that failed, offering the choices to go on with.
 */
public interface FailedItem extends BannerModel {
}
