// Stand-in for the host framework: the IDE's message bundle; a message is its key here, with the parameters after it.
package com.intellij.ide

object IdeBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String =
    if (params.isEmpty()) key else key + params.joinToString(", ", " (", ")")
}
