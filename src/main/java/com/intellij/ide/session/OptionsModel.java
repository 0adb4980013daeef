package com.intellij.ide.session;

/**
 * A page model offering options.
 */
public interface OptionsModel extends BannerModel {
}
