package com.intellij.ide.session;

/**
 * The model of a licence settings section.
 */
public interface SettingsContext extends BannerModel {
}
