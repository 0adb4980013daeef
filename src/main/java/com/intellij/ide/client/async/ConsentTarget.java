package com.intellij.ide.client.async;

/**
 * What the consent panel is shown for; its constants are reached through hidden ids.
 */
public enum ConsentTarget {
}
