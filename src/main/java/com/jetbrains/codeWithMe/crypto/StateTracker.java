package com.jetbrains.codeWithMe.crypto;

/**
 * Tracks the state of a cipher engine.
 */
public class StateTracker {
}
