package com.jetbrains.licensing.common;

/** A reflective call of the licensing code failed. */
public class ReflectionException extends Exception {
}
