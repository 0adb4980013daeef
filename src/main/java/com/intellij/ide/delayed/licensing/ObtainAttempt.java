package com.intellij.ide.delayed.licensing;

/** A further attempt to obtain a ticket after the licence server asked for one. */
public class ObtainAttempt {
}
