package com.intellij.ide.delayed.licensing;

import com.intellij.ide.delayed.SessionEntry;

/**
 * A session entry that answers a licence request with the account licence of a product group.
 */
public interface ValueAction extends SessionEntry {
}
