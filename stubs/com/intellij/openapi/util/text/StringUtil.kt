// Stand-in for the host framework: string helpers.
package com.intellij.openapi.util.text

object StringUtil {
  @JvmStatic fun toLowerCase(value: String?): String? = value?.lowercase()
}
