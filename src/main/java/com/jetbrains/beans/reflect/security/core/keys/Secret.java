package com.jetbrains.beans.reflect.security.core.keys;

/**
 * The secret an endpoint works with.
 */
public class Secret {
}
