// Stand-in for the host's remote-protocol framework: the id a project has on the protocol.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key

@JvmField val RD_PROJECT_ID_KEY: Key<String> = Key.create("rd project id")

/** The project's id on the protocol; null for a project the protocol does not know. */
fun Project.getRdProjectId(): String? = getUserData(RD_PROJECT_ID_KEY)
