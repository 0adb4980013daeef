package com.intellij.ide.handles;

/** Result of a licence dialog. */
public enum ResultCode {
}
