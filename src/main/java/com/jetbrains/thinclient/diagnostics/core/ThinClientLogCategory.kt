package com.jetbrains.thinclient.diagnostics.core

/** The log category of the client's diagnostics. */
class ThinClientLogCategory
