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
  open val openProjects: Array<Project> get() = projects.toTypedArray()
  open val defaultProject: Project by lazy { ProjectImpl("Default") }
  private val projects = mutableListOf<Project>()

  companion object {
    private val instance = ProjectManager()
    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
