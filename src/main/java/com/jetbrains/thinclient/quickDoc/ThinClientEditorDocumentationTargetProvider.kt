/*
 * Hands out one documentation target per request. Each read of nextLifetime ends the lifetime it
 * gave out before, so only the newest request stays alive.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Quick documentation at an offset of a backend editor; each request lives until the next one starts. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) : DocumentationTargetProvider {
  private var current: LifetimeDefinition? = null

  val nextLifetime: Lifetime
    /**
     * Reading this property terminates the previous definition, so reading it twice ends the first
     * lifetime at once. The synchronization keeps two concurrent readers from both leaving their
     * lifetimes alive.
     */
    @Synchronized get() {
      current?.terminate()
      return LifetimeDefinition().also { current = it }
    }

  override fun documentationTargets(editorId: TextControlId, offset: Int): List<DocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
