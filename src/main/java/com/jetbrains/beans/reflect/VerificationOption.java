package com.jetbrains.beans.reflect;

/**
 * An option of the response token verification.
 */
public enum VerificationOption {
}
