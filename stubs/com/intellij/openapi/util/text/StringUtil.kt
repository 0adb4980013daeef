// Stand-in for the host framework: string helpers.
package com.intellij.openapi.util.text

object StringUtil {
  @JvmStatic fun first(text: String, maxLength: Int, appendEllipsis: Boolean): String =
    if (text.length > maxLength) text.substring(0, maxLength) + (if (appendEllipsis) "..." else "") else text

  @JvmStatic fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

  @JvmStatic fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()

  @JvmStatic fun isEmptyOrSpaces(s: String?): Boolean = s.isNullOrBlank()

  @JvmStatic fun toLowerCase(value: String?): String? = value?.lowercase()
}
