/*
 * A subtype, so callers can catch revocation on its own or handle it like any other chain
 * validation failure.
 */
package com.jetbrains.certchain;

/**
 * A certificate of the chain is revoked.
 */
public class RevokedCertificateException extends ChainValidationException {
  public RevokedCertificateException(CertificateChainValidator validator, String message) {
    super(validator, message);
  }
}
