// Stand-in for the host framework: events of virtual file changes.
package com.intellij.openapi.vfs.newvfs.events

import com.intellij.openapi.vfs.VirtualFile

abstract class VFileEvent(val requestor: Any?, val file: VirtualFile)

class VFilePropertyChangeEvent(requestor: Any?, file: VirtualFile, val propertyName: String, val oldValue: Any?, val newValue: Any?) :
  VFileEvent(requestor, file)
