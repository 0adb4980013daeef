package com.jetbrains.remote.call;

/** An attribute attached to a notice about a remote call. */
public class Attribute {
}
