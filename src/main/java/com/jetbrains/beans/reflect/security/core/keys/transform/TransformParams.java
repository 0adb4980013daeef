/*
 * Immutable bundle of a secret and its parameter source, passed together to the transformer so
 * that both come from one object.
 */
package com.jetbrains.beans.reflect.security.core.keys.transform;

import com.jetbrains.beans.reflect.security.core.keys.ParamSource;
import com.jetbrains.beans.reflect.security.core.keys.Secret;

/**
 * Parameters of a transform: the secret and the parameter source.
 */
public final class TransformParams {
  private final Secret secret;
  private final ParamSource source;

  public TransformParams(long key, Secret secret, ParamSource source) {
    this.secret = secret;
    this.source = source;
  }
}
