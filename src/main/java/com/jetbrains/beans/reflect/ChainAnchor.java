package com.jetbrains.beans.reflect;

/**
 * Result of a certificate chain validation.
 */
public class ChainAnchor {
}
