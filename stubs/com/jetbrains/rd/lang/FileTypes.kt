// Stand-in for the host's remote-protocol framework: the file type of a protocol file type.
package com.jetbrains.rd.lang

import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.codeWithMe.model.RdFileType

fun fromModel(fileType: RdFileType): FileType = object : FileType {
  override val name: String = fileType.name
}
