package com.intellij.ide.client.async;

/**
 * The dialog the consent panel is shown in.
 */
public interface SessionDialog {
}
