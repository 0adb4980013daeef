package com.jetbrains.beans.reflect.security.core.keys;

/**
 * Source of the parameters of a key transform.
 */
public class ParamSource {
}
