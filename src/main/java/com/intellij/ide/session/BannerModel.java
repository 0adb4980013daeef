package com.intellij.ide.session;

/**
 * The model of a licence dialog page; its listeners and values are reached through hidden ids.
 */
public interface BannerModel {
}
