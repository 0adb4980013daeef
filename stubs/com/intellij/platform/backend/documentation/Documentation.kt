// Stand-in for the host framework: documentation targets, their providers, results and link resolution.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.TextControlId

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  fun computeDocumentation(): DocumentationResult?
}

/** Gives the documentation targets at an offset of an editor. */
interface DocumentationTargetProvider {
  fun documentationTargets(editorId: TextControlId, offset: Int): List<DocumentationTarget>
}

sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult

  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic fun documentation(html: String): Documentation = Documentation(html)
    @JvmStatic fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}

class LinkResolveResult(val target: DocumentationTarget) {
  companion object {
    @JvmStatic fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}
