package com.intellij.ide.session;

/**
 * A value of a licence dialog model, handed to the listeners of the model.
 */
public interface Item<T> {
}
