// Stand-in for the host framework: the documents loaded for files, kept by file.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

class FileDocumentManager {
  val documents = ConcurrentHashMap<VirtualFile, Document>()

  fun getCachedDocument(file: VirtualFile): Document? = documents[file]

  companion object {
    private val instance = FileDocumentManager()
    @JvmStatic fun getInstance(): FileDocumentManager = instance
  }
}
