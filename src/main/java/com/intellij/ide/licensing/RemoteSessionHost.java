package com.intellij.ide.licensing;

import com.intellij.ide.delayed.ActionItem;

/** An account service reached through a remote session host. */
public class RemoteSessionHost extends ActionItem {
}
