package com.intellij.ide.delayed.licensing;

import com.intellij.ide.delayed.SessionEntry;

/**
 * A session entry that applies a licence token and hands back the licence it then holds.
 */
public interface KeyedAction extends SessionEntry {
}
