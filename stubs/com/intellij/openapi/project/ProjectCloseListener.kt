// Stand-in for the host framework: listener of project closing.
package com.intellij.openapi.project

import com.intellij.util.messages.Topic

interface ProjectCloseListener {
  fun projectClosingBeforeSave(project: Project) {}

  companion object {
    @JvmField val TOPIC = Topic("project close", ProjectCloseListener::class.java)
  }
}
