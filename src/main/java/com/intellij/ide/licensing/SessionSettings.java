package com.intellij.ide.licensing;

/** The session settings a consent request answers with. */
class SessionSettings {
}
