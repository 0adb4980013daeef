package com.intellij.account.model.errors;

/**
 * Failure to bind a value during a check.
 */
public class BindingFailure extends RuntimeException {
}
