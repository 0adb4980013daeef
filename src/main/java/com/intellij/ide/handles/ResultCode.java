package com.intellij.ide.handles;

/** The state a product's licence resolves to for the product dialog. */
public final class ResultCode {
}
