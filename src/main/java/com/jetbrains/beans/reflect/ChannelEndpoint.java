/*
 * Immutable pairing of an algorithm object of type T with the secret it works with; only code in
 * this package can construct it.
 */
package com.jetbrains.beans.reflect;

import com.jetbrains.beans.reflect.security.core.keys.Secret;

/**
 * A crypto endpoint: the algorithm picked by name and the secret it works with.
 */
public final class ChannelEndpoint<T> {
  private final T algorithm;
  private final Secret secret;

  ChannelEndpoint(T algorithm, Secret secret) {
    this.algorithm = algorithm;
    this.secret = secret;
  }
}
