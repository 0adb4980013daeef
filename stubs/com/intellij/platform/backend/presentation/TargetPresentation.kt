// Stand-in for the host framework: how a target is presented, built from its text.
package com.intellij.platform.backend.presentation

class TargetPresentation(val presentableText: String) {
  class Builder(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    @JvmStatic fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
