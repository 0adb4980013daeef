package com.intellij.ide.delayed;

/**
 * Builds the address of a product's licence page.
 */
public interface UrlBuilder {
}
