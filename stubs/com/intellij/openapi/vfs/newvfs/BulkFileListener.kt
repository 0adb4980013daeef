// Stand-in for the host framework: listener of virtual file changes, told before and after each batch.
package com.intellij.openapi.vfs.newvfs

import com.intellij.openapi.vfs.newvfs.events.VFileEvent

interface BulkFileListener {
  fun before(events: List<VFileEvent>) {}
  fun after(events: List<VFileEvent>) {}
}
