/*
 * Project-close listener that, for projects with an Rd project id, reports the closing to
 * ProjectRegistry before save.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectCloseListener
import com.jetbrains.rd.platform.getRdProjectId

class ProjectCloseHandler : ProjectCloseListener {
  override fun projectClosingBeforeSave(project: Project) {
    // Projects without an Rd project id are skipped.
    project.getRdProjectId() ?: return
    // A non-cancelable section means cancellation cannot interrupt the registry update.
    Cancellation.executeInNonCancelableSection {
      releaseProject(project)
    }
  }

  private fun releaseProject(project: Project) {
    ProjectRegistry.getInstance().projectClosing(project)
  }
}
