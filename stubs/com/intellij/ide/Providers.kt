// Stand-in for the host framework: copy, cut, paste and delete providers and the select-in targets.
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface CopyProvider
interface CutProvider
interface PasteProvider
interface DeleteProvider

interface SelectInContext {
  val project: Project
  val virtualFile: VirtualFile
}

class FileSelectInContext(override val project: Project, override val virtualFile: VirtualFile) : SelectInContext

interface SelectInTarget {
  fun selectIn(context: SelectInContext, requestFocus: Boolean)
}
