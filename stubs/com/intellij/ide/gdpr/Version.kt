// Stand-in for the host framework: the version of an end-user agreement.
package com.intellij.ide.gdpr

class Version(private val major: Int, private val minor: Int) {
  val isUnknown: Boolean get() = major < 0

  override fun toString(): String = "$major.$minor"

  companion object {
    @JvmField val UNKNOWN = Version(-1, -1)
  }
}
