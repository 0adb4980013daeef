package com.intellij.ide.delayed.async;

/**
 * How the consent endpoint of a licence fetch is connected; its constants are reached through hidden ids.
 */
public enum ConnectionMode {
}
