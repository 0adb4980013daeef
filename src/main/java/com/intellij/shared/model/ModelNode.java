package com.intellij.shared.model;

/**
 * The model node a product context's page is built from.
 */
public interface ModelNode {
}
