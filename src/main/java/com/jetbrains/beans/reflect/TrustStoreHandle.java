package com.jetbrains.beans.reflect;

/**
 * Handle to the trusted certificate data the chain validator reads.
 */
public class TrustStoreHandle {
}
