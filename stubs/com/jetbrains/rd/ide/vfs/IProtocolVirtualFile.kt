// Stand-in for the host's remote-protocol framework: a virtual file known to the other side by its id.
package com.jetbrains.rd.ide.vfs

import com.jetbrains.rd.ide.model.RdFileId

interface IProtocolVirtualFile {
  val fileId: RdFileId
}
