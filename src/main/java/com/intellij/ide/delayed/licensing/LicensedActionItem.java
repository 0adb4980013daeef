package com.intellij.ide.delayed.licensing;

import com.intellij.ide.delayed.ActionItem;

/** An action item that carries a licence. */
public class LicensedActionItem extends ActionItem {
}
