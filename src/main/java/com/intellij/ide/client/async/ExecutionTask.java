package com.intellij.ide.client.async;

/**
 * The sign-in the consent panel is running.
 */
public interface ExecutionTask {
}
