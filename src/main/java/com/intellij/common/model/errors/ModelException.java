package com.intellij.common.model.errors;

/** A licence model operation failed. */
public class ModelException extends Exception {
}
