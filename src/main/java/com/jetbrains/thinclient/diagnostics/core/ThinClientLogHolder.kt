@file:JvmName("ThinClientLogHolder")

package com.jetbrains.thinclient.diagnostics.core

import com.intellij.openapi.diagnostic.Logger

/**
 * A dedicated logger for Thin Client diagnostics logging.
 */
val logger: Logger = Logger.getInstance(ThinClientLogCategory::class.java)
