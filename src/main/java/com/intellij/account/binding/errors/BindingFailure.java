package com.intellij.account.binding.errors;

/**
 * Failure to bind a value during a check.
 */
public class BindingFailure extends RuntimeException {
}
