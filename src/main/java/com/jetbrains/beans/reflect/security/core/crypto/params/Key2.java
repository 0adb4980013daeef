package com.jetbrains.beans.reflect.security.core.crypto.params;

/**
 * Key parameters of the MAC check.
 */
public class Key2 {
}
