/*
 * Abstract encoded value. Subclasses supply comparison, copying and derivation, all
 * package-private, so only code in this package calls them.
 */
package com.jetbrains.codeWithMe.bytes;

/**
 * An encoded value: compares with another and gives its plain and derived copies.
 */
public abstract class ContentPanel {
    abstract boolean sameAs(ContentPanel other, long key);

    abstract ContentPanel copyWith(short keyHigh, char keyMiddle, int keyLow);

    abstract ContentPanel derive(long key);
}
