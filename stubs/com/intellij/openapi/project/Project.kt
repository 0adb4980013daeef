// Stand-in for the host framework: project and project manager.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerImpl

interface Project : ComponentManager {
  val name: String
  val isDisposed: Boolean get() = false
}

open class ProjectImpl(override val name: String) : ComponentManagerImpl(), Project

open class ProjectManager {
  /** The stand-in host opens no projects of its own. */
  open val openProjects: Array<Project> get() = emptyArray()
  open val defaultProject: Project by lazy { ProjectImpl("Default") }

  companion object {
    private val instance = ProjectManager()
    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
