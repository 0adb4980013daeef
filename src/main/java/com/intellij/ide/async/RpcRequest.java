package com.intellij.ide.async;

/**
 * A listener handed to a remote endpoint, which keeps it.
 */
public interface RpcRequest {
}
