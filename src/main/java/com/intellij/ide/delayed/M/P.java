package com.intellij.ide.delayed.M;

/**
 * The controller of a licence dialog driven by a view model.
 */
public interface P {
}
