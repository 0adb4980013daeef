// Stand-in for the host framework: a document, with its modification stamp.
package com.intellij.openapi.editor

open class Document {
  var modificationStamp: Long = 0L
}
