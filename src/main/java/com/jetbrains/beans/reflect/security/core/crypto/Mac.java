package com.jetbrains.beans.reflect.security.core.crypto;

/**
 * A message authentication code over the data of an endpoint.
 */
public interface Mac {
}
