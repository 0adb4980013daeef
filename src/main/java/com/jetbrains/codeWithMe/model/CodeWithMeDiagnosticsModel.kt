/*
 * Wraps a protocol as its diagnostics model.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.Protocol

/** The diagnostics part of the protocol's model. */
class CodeWithMeDiagnosticsModel(val protocol: Protocol)

/**
 * Each read creates a new model object rather than caching one, so two reads never return the same
 * instance.
 */
val Protocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel get() = CodeWithMeDiagnosticsModel(this)
