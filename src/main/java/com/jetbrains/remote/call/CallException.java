package com.jetbrains.remote.call;

/** A remote call failed. */
public class CallException extends Exception {
}
