/*
 * Defines the exceptions the session loop tells apart: failures not to retry, failures whose
 * message is enough, server errors, a missing resource, and exhausted reconnect attempts.
 */
package com.jetbrains.thinclient.session.errors

/** A failure after which the session loop stops instead of trying again. */
open class NonRetryableException(message: String) : Exception(message)

/** A failure whose message tells the user all there is: it is logged without its trace. */
open class KnownSessionException(message: String) : Exception(message)

class ServerErrorException(message: String) : Exception(message)

class ResourceNotFoundException : Exception("the connection resource was not found")

/**
 * For name "host" and 3 attempts, the message is "could not connect to host in 3 attempts".
 */
class ReconnectAttemptsExhaustedException(name: String, attempts: Int) : Exception("could not connect to $name in $attempts attempts")
