package com.intellij.ide.licensing;

import com.intellij.account.model.Binding;

/** A binding to a floating-licence server and the ticket it gave out. */
public class Entry implements Binding {
}
