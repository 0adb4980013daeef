/*
 * Immutable RSA key holding a modulus and an exponent, with a flag that tells whether the exponent
 * is the private one or the public one.
 */
package com.jetbrains.beans.reflect.crypto.rsa.keys.spec;

import java.math.BigInteger;

/**
 * An RSA key given by its modulus and exponent.
 */
public class Key2 {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public Key2(boolean privateKey, BigInteger modulus, BigInteger exponent, long key) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
