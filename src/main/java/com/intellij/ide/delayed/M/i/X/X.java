package com.intellij.ide.delayed.M.i.X;

import com.intellij.ide.delayed.M.i.u;

/**
 * A licence dialog model with a handle of its own.
 */
public interface X extends u {
}
