/*
 * Keeps one process-wide holder, created when StateHolders is first used, so every attempt of the
 * session loop waits on the same instance.
 */
package com.jetbrains.thinclient.session.state

import com.jetbrains.rd.platform.codeWithMe.X.h.f
import com.jetbrains.rd.platform.codeWithMe.i.H

object StateHolders {
  /** The state the session loop awaits before each connection attempt. */
  val connectionState = H(f.i)
}
