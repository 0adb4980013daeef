// Stand-in for the host framework: the listener told before documents are saved.
package com.intellij.openapi.fileEditor

interface FileDocumentManagerListener {
  fun beforeAllDocumentsSaving() {}
}
