// Stand-in for the host framework: an extension adding files to a log upload.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  data class LogsEntry(val entryName: String, val files: List<Path>)
}
