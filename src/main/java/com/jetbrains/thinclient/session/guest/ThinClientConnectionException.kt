package com.jetbrains.thinclient.session.guest

/** The host did not accept the client's connection. */
class ThinClientConnectionException(message: String) : Exception(message)
