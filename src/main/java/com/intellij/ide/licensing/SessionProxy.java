package com.intellij.ide.licensing;

/** The session entries of a product. */
class SessionProxy {
}
