/*
 * A per-project service whose fingerprints arrive once, as a deferred value; getFingerprints
 * suspends every caller until that value is completed.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CompletableDeferred

/** Diagnostics of the backend a project is opened from: the fingerprints of the client sessions it knows. */
class ThinClientDiagnosticsService {
  /**
   * A deferred completes at most once, so later reports cannot replace the first, and every await
   * after completion returns at once.
   */
  private val hostFingerprints = CompletableDeferred<HostFingerprints>()

  /** Waits until the backend has reported its fingerprints. */
  suspend fun getFingerprints(): HostFingerprints = hostFingerprints.await()

  companion object {
    fun getInstance(project: Project): ThinClientDiagnosticsService = project.service()
  }
}

class HostFingerprints(val fingerprints: List<String>)
