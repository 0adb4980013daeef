package com.intellij.ide.licensing;

/** A request to load the licence of a session. */
public class CallbackRequest {
}
