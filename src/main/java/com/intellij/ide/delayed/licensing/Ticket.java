package com.intellij.ide.delayed.licensing;

/** A floating-licence ticket held from a licence server. */
public class Ticket {
}
