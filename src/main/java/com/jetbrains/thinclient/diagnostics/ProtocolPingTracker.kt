/*
 * Holds state only: the lifetime, the model and the connected property come from the caller, while
 * the two ping properties start at null and are public mutable properties for others to set.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

/** Follows whether the protocol's wire is connected, for the diagnostics model. */
class ProtocolPingTracker(val lifetime: Lifetime, val model: CodeWithMeDiagnosticsModel, val connected: Property<Boolean>) {
  /** The last round trips of a ping in milliseconds, straight and through the UI thread; null until measured. */
  val pingDirect = Property<Int?>(null)
  val pingUiThread = Property<Int?>(null)
}
