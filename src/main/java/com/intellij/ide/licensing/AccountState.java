package com.intellij.ide.licensing;

/** The account a consent host serves. */
class AccountState {
}
