// Stand-in for the host framework: paths of the application, the log folder from the idea.log.path property.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  /**
   * Appends log even under idea.log.path, while the platform uses that path as the log folder
   * itself.
   */
  @JvmStatic fun getLogDir(): Path = Path.of(System.getProperty("idea.log.path") ?: System.getProperty("user.dir"), "log")
}
