package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectViewPane
import com.jetbrains.rd.util.lifetime.Lifetime

/** A pane of the project view bound to the backend's model of it, for as long as [lifetime] lives. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: RdProjectViewPane, val lifetime: Lifetime)
