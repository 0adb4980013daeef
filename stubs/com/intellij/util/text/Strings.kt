// Stand-in for the host framework: string helpers.
package com.intellij.util.text

/** Null for an empty string, and with [nullizeSpaces] also for a blank one; else the string. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
