package com.intellij.account.model;

/** What a product's licensing is bound to: a licence key, an account licence or a floating-licence server. */
public interface Binding {
}
