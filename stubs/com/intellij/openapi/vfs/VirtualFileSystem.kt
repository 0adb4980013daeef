// Stand-in for the host framework: virtual file systems, their manager and files with a type of their own.
package com.intellij.openapi.vfs

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.util.messages.Topic

abstract class VirtualFileSystem {
  abstract val protocol: String
}

object VirtualFileManager {
  @JvmField val VFS_CHANGES = Topic("VFS changes", BulkFileListener::class.java)

  @JvmStatic fun constructUrl(protocol: String, path: String): String = "$protocol://$path"
}

interface VirtualFileWithAssignedFileType {
  fun getAssignedFileType(): FileType?
}
