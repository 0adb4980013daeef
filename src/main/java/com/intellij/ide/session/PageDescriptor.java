package com.intellij.ide.session;

/**
 * The page a product context shows on the licence page.
 */
public interface PageDescriptor {
}
