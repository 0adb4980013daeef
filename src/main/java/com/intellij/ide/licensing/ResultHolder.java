package com.intellij.ide.licensing;

/** Holds the result of binding an entry to a session. */
class ResultHolder {
}
