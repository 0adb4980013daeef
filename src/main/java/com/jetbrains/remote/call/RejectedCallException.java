package com.jetbrains.remote.call;

/** The remote side rejected the call. */
public class RejectedCallException extends CallException {
}
