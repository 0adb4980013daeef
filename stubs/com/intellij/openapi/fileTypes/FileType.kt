// Stand-in for the host framework: the type of a file.
package com.intellij.openapi.fileTypes

interface FileType {
  val name: String
}
