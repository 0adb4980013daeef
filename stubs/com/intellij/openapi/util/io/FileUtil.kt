// Stand-in for the host framework: file helpers.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  @JvmStatic fun delete(file: File): Boolean = file.deleteRecursively()
}
