package com.jetbrains.beans.reflect;

/**
 * Base of the floating-licence ticket calls.
 */
public abstract class AbstractTicketRpc {
}
