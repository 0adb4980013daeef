// Stand-in for the host framework: joining texts into one accessible name.
package com.intellij.util.ui.accessibility

object AccessibleContextUtil {
  /**
   * Both texts null give an empty string here, and an empty text still adds the separator, unlike
   * the host framework's helper, which gives null and skips empty texts.
   */
  @JvmStatic fun combineAccessibleStrings(first: String?, separator: String, second: String?): String =
    listOfNotNull(first, second).joinToString(separator)
}
