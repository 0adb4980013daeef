/*
 * Checked exception whose message says why chain validation failed; it is raised together with the
 * validator involved.
 */
package com.jetbrains.certchain;

/**
 * The certificate chain did not validate.
 */
public class ChainValidationException extends Exception {
  public ChainValidationException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
