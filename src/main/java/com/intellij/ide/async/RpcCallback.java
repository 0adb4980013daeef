/*
 * A one-method callback, so a lambda can serve; ConsentAdapter passes each update's state to it.
 */
package com.intellij.ide.async;

/**
 * Told the answer of a remote endpoint.
 */
public interface RpcCallback {
  void call(Object response);
}
