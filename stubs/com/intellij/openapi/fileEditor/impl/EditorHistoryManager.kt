// Stand-in for the host framework: the editor history, with the marker of files it keeps.
package com.intellij.openapi.fileEditor.impl

class EditorHistoryManager {
  interface IncludeInEditorHistoryFile
}
